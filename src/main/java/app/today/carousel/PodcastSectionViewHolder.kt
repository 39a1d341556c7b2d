/*
 * Reuses EpisodeViewHolder on the same view to render a vertical podcast entry and routes its
 * clicks back here. bind stores the item before delegating, so clickEpisode reads the item last
 * bound.
 */
package app.today.carousel

import android.view.View
import app.audio2.AudioSource
import app.episodes.ui.EpisodeViewHolder
import app.res.PodcastCard
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import recycler.BaseViewHolder

/**
 * Shows the podcast episode through an [EpisodeViewHolder].
 */
class PodcastSectionViewHolder(
    view: View,
    private val onContentUrlClick: (AudioSource?) -> Unit,
    private val useContentUrl: Boolean,
) : BaseViewHolder<TodayItem.PodcastVerticalItem>(view) {

    private var currentItem: TodayItem.PodcastVerticalItem? = null
    private val episodeCard = EpisodeViewHolder(
        itemView = view,
        onContentUrlClick = ::clickEpisode,
        showDownloadControls = false,
    )

    override fun bind(item: TodayItem.PodcastVerticalItem?) {
        currentItem = item
        episodeCard.bind(item?.payload)
    }

    private fun clickEpisode(podcastData: PodcastCard.PodcastModelCard) {
        // Either wraps the episode's audio data with the item's url, or forwards the url as is.
        if (useContentUrl) {
            // With no audio notification data nothing is sent; otherwise the url is turned into
            // text, so a null url arrives as the string null.
            currentItem?.payload?.audioNotificationData?.let { data ->
                onContentUrlClick(
                    AudioSource.Audio(
                        currentItem?.url.toString(),
                        data,
                    ),
                )
            }
        } else {
            // Here the url goes out unchanged and may be null.
            onContentUrlClick(currentItem?.url)
        }
    }
}
