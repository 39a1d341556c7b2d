/*
 * Builds the row view holder for each podcast list entry. getItemType turns an integer into a
 * Size2 through Size2.fromCode, and createViewHolder switches on that result to pick a carousel,
 * episode or divider holder. Only the episode holder receives the download callbacks. getModelType
 * reads the Size2 each ListItem carries.
 */
package app.podcast.ui3

import multitype.ViewHolderFactory
import android.view.View
import app.click.ClickConfig

class PodcastAdapterDelegate(
    private val clickHelper: ClickConfig,
    private val startDownload: (String, String, String) -> Unit,
    private val cancelDownload: (String) -> Unit,
    private val checkFileAvailable: (String, String) -> Boolean
) : ViewHolderFactory<ListItem, PodcastViewHolder<ListItem>, Size2> {

    override fun getModelType(model: ListItem): Size2 {
        return model.type
    }

    override fun getItemType(position: Int): Size2 {
        return Size2.fromCode(position)
    }

    /**
     * The cast is unchecked because each branch builds a holder for a single ListItem subtype,
     * which only fits the model kind that its Size2 selects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View, position: Int): PodcastViewHolder<ListItem> {
        val holder: PodcastViewHolder<*> = when (getItemType(position)) {
            Size2.Small -> PodcastViewHolder.CarouselViewHolder(view, clickHelper)
            Size2.Large -> PodcastViewHolder.EpisodeViewHolder(view, clickHelper, startDownload, cancelDownload, checkFileAvailable)
            Size2.Medium -> PodcastViewHolder.DividerViewHolder(view)
        }
        return holder as PodcastViewHolder<ListItem>
    }
}
