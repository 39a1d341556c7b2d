/*
 * Holds the data for one show profile header row. Every field has a default, so a no-argument
 * instance is an empty header. Its item always resolves to the header item type.
 */
package app.podcast.showprofile

import fixture.pager.adapter.PagerItem
import fixture.pager.adapter.PagerModel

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
     * Returns ShowProfileHeaderItemType, so the header gets the header holder.
     */
    override val item: PagerItem get() = ShowProfileHeaderItemType
}
