/*
 * Binds one podcast episode to a list card by filling in its title, its age or live label, its
 * duration, a playing or progress hint and its artwork, and it also drives the download controls.
 * Download state lives in the holder's downloading flag. The four show or hide methods each set
 * that flag together with the visibility of the download button, the cancel layout and the
 * completed button. Click listeners call the injected callbacks and then switch the controls
 * locally, while setProgress lets outside code push download progress into the indicator.
 */
package app.podcast.showprofile

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.res.PodcastCard.PodcastModelCard
import res.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui2.ImageLoader
import app.ui2.hide
import app.ui2.show
import recycler.BaseViewHolder
import time.TimeAgoFormatter
import time.formatShortDuration
import styles.TextStyles
import java.util.concurrent.atomic.AtomicBoolean

/**
 * downloadItem and cancelDownload take no arguments, so the caller must already know which episode
 * this holder shows.
 */
class EpisodeViewHolder(
    view: View,
    private val onItemClicked: (item: PodcastModelCard?) -> Unit,
    private val downloadItem: () -> Unit,
    private val cancelDownload: () -> Unit,
    private val checkFileAvailable: (fileDirectory: String, fileName: String) -> Boolean,
    private val hideDownloads: Boolean
) : BaseViewHolder<PodcastModelCard?>(view) {
    private val card = view.findViewById<CardView>(R.id.card)
    /**
     * True only from a download tap until cancel, completion, hidden controls or a rebind to
     * another id.
     */
    private var downloading = AtomicBoolean(false)
    /**
     * Id of the last bound item, which is null for a null item, and is compared on every bind to
     * decide whether the flag resets.
     */
    private var boundId: Any? = null

    private val artwork = view.findViewById<ImageView>(R.id.artwork)
    private val titleView = view.findViewById<TextView>(R.id.title)
    private val timeAgoView = view.findViewById<TextView>(R.id.time_ago)
    private val durationView = view.findViewById<TextView>(R.id.duration)
    private val activeAudioView = view.findViewById<TextView>(R.id.active_audio)
    private val downloadButton = view.findViewById<ImageButton>(R.id.download)
    private val cancelLayout = view.findViewById<RelativeLayout>(R.id.cancel_layout)
    private val progressIndicator = view.findViewById<CircularProgressIndicator>(R.id.progress_indicator)
    private val completedButton = view.findViewById<ImageButton>(R.id.completed)

    override fun bind(item: PodcastModelCard?) {
        TextStyles.applyTextSize(titleView, 15f)
        TextStyles.applyTextSize(timeAgoView, 11f)
        TextStyles.applyTextSize(durationView, 11f)
        TextStyles.applyTextSize(activeAudioView, 11f)

        titleView.text = item?.title
        // A positive datetime gives relative text. Otherwise a live item shows "Live" and a
        // non-live one shows an empty string, while a null item or null notification data leaves
        // the text null.
        timeAgoView.text = if (item != null && item.datetime > 0) {
            TimeAgoFormatter().convertMillisToTimeAgo(item.datetime, true, true)
        } else item?.audioNotificationData?.let {
            if (it.isAudioLive) {
                "Live"
            } else {
                ""
            }
        }

        /** Length of Episode  **/
        durationView.text = item?.let { podcast ->
            if (podcast.length > 0) "${podcast.length.formatShortDuration()}" else ""
        }

        card.setOnClickListener {
            onItemClicked(item)
        }

        // Switches to the cancel layout at once, without waiting for any sign that the download
        // really started.
        downloadButton.setOnClickListener {
            downloadItem()
            showDownloading()
        }

        // Returns straight to the download button, with no file check until the next bind.
        cancelLayout.setOnClickListener{
            cancelDownload()
            showDownloadButton()
        }

        // Playing takes precedence, so a playing episode never shows its progress text.
        activeAudioView.text = if (item != null && item.isPlaying) {
            activeAudioView.context.getString(R.string.hint)
        } else {
            progressText(item?.unplayedPercentageProgress)
        }

        if (item?.isShowImage == true) {
            ImageLoader.load(
                artwork,
                item.imageUrl,
                true,
                R.drawable.default_album_cover_300dp
            )
            show(artwork)
        } else {
            hide(artwork)
        }

        // The downloading flag lives on the holder, not the item; a holder bound to a different
        // episode starts without the previous episode's downloading state.
        if (item?.id != boundId) downloading.set(false)
        boundId = item?.id
        if (!downloading.get()) {
            // A null item checks the file name "null.mp3", because the template prints null.
            if (checkFileAvailable("podcasts/", "${item?.id}.mp3")) {
                showCompleted()
            } else {
                showDownloadButton()
            }
        }

        // After the branch above, the flag is true only if a download began earlier for this same
        // id, so the cancel layout survives a rebind only mid-download.
        if(downloading.get()) {
            cancelLayout.visibility = View.VISIBLE
        } else {
            cancelLayout.visibility = View.INVISIBLE
        }

        // These two checks run last, so they override whatever state was set above and also clear
        // the flag.
        if(item?.audioNotificationData?.isAudioLive == true) {
            hideDownloadControls()
        }

        if(hideDownloads) {
            hideDownloadControls()
        }

    }

    /**
     * For example, null, 0 or a negative value give an empty string, 50 gives the message string
     * and 99.5 gives the complete string. Exactly 99 also gives an empty string, because neither
     * branch matches it.
     */
    fun progressText(progress: Float?): String {
        var progressStr = ""
        if (progress != null && progress != 0f) {
            if (progress > 99f) {
                progressStr = activeAudioView.context.getString(R.string.complete)
            } else if (progress > 0 && progress < 99f) {
                progressStr = activeAudioView.context.getString(R.string.message)
            }
        }

        return progressStr
    }

    private fun hideDownloadControls() {
        downloading.set(false)
        downloadButton.visibility = View.INVISIBLE
        cancelLayout.visibility = View.INVISIBLE
        completedButton.visibility = View.INVISIBLE
    }

    fun showCompleted() {
        downloading.set(false)
        cancelLayout.visibility = View.INVISIBLE
        downloadButton.visibility = View.INVISIBLE
        completedButton.visibility = View.VISIBLE
    }

    private fun showDownloading() {
        downloading.set(true)
        completedButton.visibility = View.INVISIBLE
        downloadButton.visibility = View.INVISIBLE
        cancelLayout.visibility = View.VISIBLE
    }

    fun showDownloadButton() {
        downloading.set(false)
        completedButton.visibility = View.INVISIBLE
        cancelLayout.visibility = View.INVISIBLE
        downloadButton.visibility = View.VISIBLE
    }

    /**
     * Only moves the indicator, with animation, and changes neither the flag nor the visibility of
     * any control.
     */
    fun setProgress(progress:Int) {
        progressIndicator.setProgressCompat(progress,true)
    }
}
