/*
 * Data for one grid cell; the view model turns missing text into empty strings.
 */
package podcast.showlist

import recycler.ListItem

data class ShowListModel(
    val showId: Long,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
) : ListItem()
