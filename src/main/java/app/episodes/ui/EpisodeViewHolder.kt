/*
 * Binds one nullable podcast card to a list row and switches the row between four button layouts:
 * idle, play, progress and download. Each bind sets the texts, the playing marker and the image,
 * then wires the row, download and cancel clicks. The `download` flag is set only by the progress
 * layout. Together with `boundId`, it decides whether `downloadChecker` may choose between the
 * play and download layouts. After that, the idle checks for disabled controls and live audio run
 * last, so they override whatever layout was chosen before. Callers can push download progress
 * into the indicator through `setProgress` at any time.
 */
package app.episodes.ui

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.res.DrawableRes
import app.res.IdRes
import app.res.PodcastCard.PodcastModelCard
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.ui4.loadImage
import app.ui4.visibilityOf
import java.util.concurrent.atomic.AtomicBoolean
import recycler.BaseViewHolder
import time.TimeAgoFormatter
import time.formatShortDuration
import textview.TextViewUtils as TextSizeHelper

class EpisodeViewHolder(
    view: View,
    private val onItemClicked: (PodcastModelCard?) -> Unit,
    private val onDownloadClicked: (() -> Unit)? = null,
    private val onCancelClicked: (() -> Unit)? = null,
    private val downloadChecker: ((String, String) -> Boolean)? = null,
    private val showDownloadControls: Boolean = true,
) : BaseViewHolder<PodcastModelCard?>(view) {

    /** A row whose clicks hand on the bound card; [showDownloadControls] false keeps it idle. */
    constructor(
        itemView: View,
        onContentUrlClick: (PodcastModelCard) -> Unit,
        showDownloadControls: Boolean,
    ) : this(itemView, { card -> card?.let(onContentUrlClick) }, showDownloadControls = showDownloadControls)

    /**
     * Calls the imported top-level `visibilityOf` with the receiver, so a Boolean can be written
     * as `flag.visibilityOf()`.
     */
    private fun Boolean.visibilityOf() = visibilityOf(this)

    /**
     * True only while the progress layout is showing. Every `show*` method writes it, and it
     * persists across rebinds of the same episode.
     */
    private var download = AtomicBoolean(false)

    /** Id of the episode last bound to this row. */
    private var boundId: Any? = null

    private val clickArea: View = view.findViewById(IdRes.clickArea)
    private val image: ImageView = view.findViewById(IdRes.image)
    private val title: TextView = view.findViewById(IdRes.title)
    private val timeAgo: TextView = view.findViewById(IdRes.timeAgo)
    private val duration: TextView = view.findViewById(IdRes.duration)
    private val activeAudioText: TextView = view.findViewById(IdRes.activeAudioText)
    private val downloadButton: ImageButton = view.findViewById(IdRes.downloadButton)
    private val cancelLayout: RelativeLayout = view.findViewById(IdRes.cancelLayout)
    private val progressIndicator: CircularProgressIndicator = view.findViewById(IdRes.progressIndicator)
    private val playButton: ImageButton = view.findViewById(IdRes.playButton)

    override fun bind(item: PodcastModelCard?) {
        TextSizeHelper.applyTextSize(title, 15f)
        TextSizeHelper.applyTextSize(timeAgo, 11f)
        TextSizeHelper.applyTextSize(duration, 11f)
        TextSizeHelper.applyTextSize(activeAudioText, 11f)
        title.text = item?.title
        // A null card or datetime is still passed on to the formatter.
        timeAgo.text = TimeAgoFormatter().convertMillisToTimeAgo(item?.datetime)
        duration.text = item?.length.formatShortDuration()
        // The listener captures the card from this bind; the next bind replaces it.
        clickArea.setOnClickListener { onItemClicked.invoke(item) }
        // A null card always hides the playing marker.
        activeAudioText.visibility = if (item != null) item.isPlaying.visibilityOf() else View.GONE
        if (item!= null && item.isShowImage) {
            image.loadImage(
                item.imageUrl,
                true,
                DrawableRes.placeholder
            )
        }

        // The layout switches to progress right after the callback, which also sets `download` to
        // true.
        downloadButton.setOnClickListener {
            onDownloadClicked?.invoke()
            showProgressState()
        }
        // Cancelling switches back to the download layout and clears `download`.
        cancelLayout.setOnClickListener {
            onCancelClicked?.invoke()
            showDownloadState()
        }
        // A row bound to a different episode starts without the previous episode's progress state.
        if (item?.id != boundId) download.set(false)
        boundId = item?.id
        if (!download.get()) {
            downloadChecker?.let {
                if (it.invoke("podcasts/", "${item?.id}.mp3")) {
                    showPlayState()
                } else {
                    showDownloadState()
                }
            }
        }
        // The cancel area follows the flag even when the checker is null or was skipped.
        cancelLayout.visibility = when (download.get()) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }


        // This runs after the state choice, so disabled controls always end up idle.
        if (!showDownloadControls) {
            showIdleState()
        }

        // A live stream is always shown idle, with no download controls.
        if (item != null &&  item.audioNotificationData != null
            && item.audioNotificationData!!.isAudioLive) {
            showIdleState()
        }

    }

    /**
     * All three controls become INVISIBLE, not GONE, so the row keeps its layout space.
     */
    fun showIdleState() {
        download.set(false)
        downloadButton.visibility = View.INVISIBLE
        cancelLayout.visibility = View.INVISIBLE
        playButton.visibility = View.INVISIBLE
    }

    fun showPlayState() {
        download.set(false)
        cancelLayout.visibility = View.INVISIBLE
        downloadButton.visibility = View.INVISIBLE
        playButton.visibility = View.VISIBLE
    }

    /**
     * This is the only layout that sets `download` to true, which keeps later binds of the same id
     * from rechecking the file.
     */
    fun showProgressState() {
        download.set(true)
        playButton.visibility = View.INVISIBLE
        downloadButton.visibility = View.INVISIBLE
        cancelLayout.visibility = View.VISIBLE
    }

    fun showDownloadState() {
        download.set(false)
        playButton.visibility = View.INVISIBLE
        cancelLayout.visibility = View.INVISIBLE
        downloadButton.visibility = View.VISIBLE
    }

    /**
     * The value is animated on the indicator, and the button layout is left unchanged.
     */
    fun setProgress(progress: Int) {
        progressIndicator.setProgressCompat(progress, true)
    }
}
