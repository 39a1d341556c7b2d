/*
 * Holds the three kinds of row views in the podcast list, each bound to one ListItem subtype. The
 * carousel and divider rows take the full span of the grid. The episode row hands its display and
 * download buttons to a separate episode view holder and answers that holder's callbacks from the
 * model it stored last. Clicks, downloads and cancels therefore act on whatever the latest bind
 * set.
 */
package app.podcast.ui3

import android.view.View
import app.R
import app.click.ClickConfig
import app.podcast.showprofile.toPlayerItem
import app.res.PodcastCard
import app.ui4.setFullSpanForItem
import com.lormeria.bardeen.feature.today.ui.carousel.CarouselView
import timber.log.Timber
import recycler.BaseViewHolder

abstract class PodcastViewHolder<T>(view: View) : BaseViewHolder<T>(view) {

    class CarouselViewHolder(view: View, onClickHelper: ClickConfig) : PodcastViewHolder<ListItem.ShowsCarouselItem>(view) {
        private val carousel: CarouselView = view.findViewById(R.id.carousel)

        init {
            setFullSpanForItem(view)
            carousel.setLambdas(onClickHelper)
        }

        override fun bind(model: ListItem.ShowsCarouselItem?) {
            // The header is rebound on every bind with the shows title and no other header values.
            carousel.bindHeader(R.string.shows, null, null, null)
            carousel.setList(model?.list)
        }
    }

    class DividerViewHolder(view: View) : PodcastViewHolder<ListItem.LoadingItem>(view) {
        init {
            setFullSpanForItem(view)
        }

        override fun bind(model: ListItem.LoadingItem?) {
        }
    }

    class EpisodeViewHolder(
        view: View,
        onClickHelper: ClickConfig,
        private val startDownload: (String, String, String) -> Unit,
        private val cancelDownload: (String) -> Unit,
        private val checkFileAvailable: (String, String) -> Boolean
    ) : PodcastViewHolder<ListItem.EpisodeItem>(view) {
        private var model: ListItem.EpisodeItem? = null
        private val clickHelper: ClickConfig = onClickHelper
        val downloadController = app.episodes.ui.EpisodeViewHolder(
            view,
            ::clickEpisode,
            ::downloadPodcast,
            ::cancelDownloadPodcast,
            checkFileAvailable,
            false
        )

        /**
         * The model is stored before the controller binds, because the click and download
         * callbacks read it later.
         */
        override fun bind(model: ListItem.EpisodeItem?) {
            this.model = model
            downloadController.bind(model?.payload)
        }

        /**
         * The card passed in is ignored. The player item is built from the stored episode and its
         * state, and it is null when nothing has been bound.
         */
        private fun clickEpisode(payload: PodcastCard.PodcastModelCard?) {
            val playerItem = model?.episodeWithState?.let {
                it.episode.toPlayerItem(clickHelper.spanCount, it.state)
            }
            clickHelper.clickHandler.invoke(playerItem)
        }

        private fun downloadPodcast() {
            // A missing model, URL or title skips the download without notice, and the remote url
            // is used here rather than the offline one.
            val episode = model?.episodeWithState?.episode ?: return
            val fileUrl = episode.url ?: return
            val title = episode.title ?: return
            startDownload(fileUrl, title, episode.id.toString())
        }

        private fun cancelDownloadPodcast() {
            cancelDownload(model?.episodeWithState?.episode?.id.toString())
            Timber.d("media status worktag viewholder cancel method  : " + model?.episodeWithState?.episode?.id + " ")
        }
    }
}
