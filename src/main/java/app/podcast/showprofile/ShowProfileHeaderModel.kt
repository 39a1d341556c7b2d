package app.podcast.showprofile

import fixture.pager.adapter.PagerItem
import fixture.pager.adapter.PagerModel

/**
 * Defaults give an empty header used when the bound item is not this model.
 */
data class ShowProfileHeaderModel(
    val showId: Long = 0L,
    val title: String = "",
    val subtitle: String = "",
    val showTime: String = "",
    val showDescription: String = "",
    val imageUrl: String = "",
    val firebaseTopic: String? = null,
    val isSubscribed: Boolean = false
) : PagerModel.SectionModel() {

    /**
     * Returns PodcastViewType, not ShowProfileHeaderItemType, to pick the pager view type.
     */
    override fun getItem(): PagerItem = PodcastViewType
}
