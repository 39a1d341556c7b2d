/*
 * Gives the pager two item kinds with their holders. The loading slot maps to the show-profile
 * header. The progress slot maps to episode rows, whose holders get this factory's click config,
 * display flags and download callbacks.
 */
package app.podcast.showprofile

import android.view.View
import app.click.ClickConfig
import fixture.pager.adapter.PagerItem
import fixture.pager.adapter.PagerViewHolder
import fixture.pager.adapter.PagerViewHolderFactory

class PodcastItem(
    private val clickHelper: ClickConfig,
    private val onSubscribeClick: (Long, String, Boolean) -> Boolean,
    private val isEpisode: Boolean,
    private val compact: Boolean,
    val startDownloadListener: (String, String, String) -> Unit,
    val cancelDownloadListener: (String) -> Unit,
    val checkFileAvailableListener: (String, String) -> Boolean,
) : PagerViewHolderFactory() {
    override fun createLoadingItem(): PagerItem.LoadingItem = ShowProfileHeaderItemType

    override fun createLoadingHolder(view: View): PagerViewHolder {
        return ShowProfileHeaderViewHolder(view)
    }

    override fun createProgressItem(): PagerItem.ProgressItem =  PodcastViewType

    /**
     * Each call builds a new holder and passes it the same three download callbacks, so every
     * episode row reports to one shared set of handlers.
     */
    override fun createProgressHolder(view: View): PagerViewHolder {
        return PodcastViewHolder(
            view,
            clickHelper,
            isEpisode,
            compact,
            startDownloadListener,
            cancelDownloadListener,
            checkFileAvailableListener
        )
    }
}
