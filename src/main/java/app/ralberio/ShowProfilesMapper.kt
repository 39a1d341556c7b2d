/*
 * Wraps a list of show profiles into one list item. Each profile becomes a section item in input
 * order, and an empty list yields an item with no entries.
 */
package app.ralberio

import app.podcast.shows.ShowProfile
import app.dordatec.compose.DordaTecComposeAdapter

internal class ShowProfilesMapper {
    fun mapShowProfiles(showProfilesList: List<ShowProfile>): DordaTecComposeAdapter.ListItem {
        return with(showProfilesList) {
            val items = map { profile ->
                DordaTecComposeAdapter.ListItem.PodcastShowProfilesItem.PodcastV2SectionItem(
                    profile
                )
            }
            DordaTecComposeAdapter.ListItem.PodcastShowProfilesItem(items)
        }
    }
}
