/*
 * Binds one episode row. bind2 casts the pager model to EpisodeItem, stores it as currentItem and
 * gives its payload to an EpisodeViewHolder. That holder's click, download and cancel callbacks
 * come back to the private methods here. Those methods read currentItem only when fired, so they
 * act on whichever item was bound last.
 */
package app.podcast.showprofile

import android.view.View
import app.audio2.AudioSource
import app.click.ClickConfig
import app.res.PodcastCard
import fixture.pager.adapter.PagerModel
import fixture.pager.adapter.PagerViewHolder
import timber.log.Timber

class PodcastViewHolder(
    view: View,
    private val clickHelper: ClickConfig,
    private val isEpisode: Boolean,
    private val compact: Boolean,
    val startDownload: (String, String, String) -> Unit, val cancelDownload: (String) -> Unit,
    val checkFileAvailable: (url: String ,MediaUrl: String) -> Boolean
) : PagerViewHolder(view) {

    /**
     * This is null until the first bind. After that it is never null, because bind2 substitutes a
     * default EpisodeItem.
     */
    private var currentItem: EpisodeItem? = null

    /**
     * The callbacks are method references, so they read currentItem when they fire rather than
     * when this holder is built.
     */
    val downloadView = EpisodeViewHolder(view, ::clickEpisode,
        ::downloadPodcast,
        ::cancelDownloadPodcast,checkFileAvailable, compact)

    fun bindItem(item: EpisodeItem) {
        currentItem = item
        downloadView.bind(item.payload)
        
    }

    override fun bind2(card:PagerModel?) {
        val card =  card as? EpisodeItem
        // A null or non-EpisodeItem model binds a default EpisodeItem() instead of keeping the
        // previous item.
        this.bindItem(card ?: EpisodeItem())
    }

    private fun downloadPodcast(){
        val item = currentItem ?: return
        // The download starts only when the cover is an AudioSource.Audio with a non-null url.
        // Otherwise this returns without doing anything. The episode id goes out as text, the same
        // form that cancelDownload receives.
        val url  = (item.cover as? AudioSource.Audio)?.url ?: return
        startDownload(url,item.payload.title,item.episodeId.toString())
    }

    private fun cancelDownloadPodcast(){
        cancelDownload(currentItem?.episodeId.toString())
        Timber.d("media status worktag viewholder cancel method : ${currentItem?.episodeId.toString()} ")
    }

    // The clicked card is ignored; the click is built from the currently bound item.
    private fun clickEpisode(card: PodcastCard.PodcastModelCard?) {
        // For episodes, the cover's string form and the notification data are wrapped in a new
        // Audio source. Nothing happens when the payload has no notification data. Other items
        // pass the raw cover.
        if (isEpisode) currentItem?.payload?.audioNotificationData
            ?.let { notificationData ->
                clickHelper.clickHandler(AudioSource.Audio(currentItem?.cover.toString(), notificationData))
            }
        else clickHelper.clickHandler(currentItem?.cover)
    }
}
