package app.podcast.ui3

import adapter.AdapterDelegate
import android.view.View
import app.click.ClickConfig

class PodcastAdapterDelegate(
    private val clickHelper: ClickConfig,
    private val startDownload: (String, String, String) -> Unit,
    private val cancelDownload: (String) -> Unit,
    private val checkFileAvailable: (String, String) -> Boolean
) : AdapterDelegate<ListItem, PodcastViewHolder<ListItem>, PodcastSectionModelAdapter> {

    override fun getModelType(model: ListItem): PodcastSectionModelAdapter {
        return model.type
    }

    /**
     * The view type is chosen from the position value the base adapter passes in, not from a
     * model.
     */
    override fun getModelType(position: Int): PodcastSectionModelAdapter {
        return PodcastSectionModelAdapter.fromPosition(position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View, position: Int): PodcastViewHolder<ListItem> {
        // Every section type must map to a holder here; the when is exhaustive, so a new section
        // type will not compile until added.
        val holder: PodcastViewHolder<*> = when (getModelType(position)) {
            PodcastSectionModelAdapter.Carousel -> PodcastViewHolder.CarouselViewHolder(view, clickHelper)
            PodcastSectionModelAdapter.Episode -> PodcastViewHolder.EpisodeViewHolder(view, clickHelper, startDownload, cancelDownload, checkFileAvailable)
            PodcastSectionModelAdapter.Divider -> PodcastViewHolder.DividerViewHolder(view)
        }
        // The unchecked cast relies on each holder only ever being bound to items of its own
        // section type.
        return holder as PodcastViewHolder<ListItem>
    }
}
