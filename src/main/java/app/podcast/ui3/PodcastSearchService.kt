/*
 * Runs a podcast search against the show profile and episode tables and turns the matches into
 * list rows. searchShowProfiles wraps all matching shows into one carousel row. searchEpisodes
 * turns each matching episode into an episode row with a display card. getSearchResults joins the
 * two into the single list that is returned.
 */
package app.podcast.ui3

import app.db.EpisodeSearchDao
import app.db.ShowProfileDao
import app.home.ClickAction
import app.home.PodcastV2HomeViewModel
import app.res.PodcastCard
import com.lormeria.bardeen.feature.today.ui.today.TodayItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PodcastSearchService(
    private val episodeDao: EpisodeSearchDao,
    private val showProfileDao: ShowProfileDao
) {

    suspend fun getSearchResults(query: String?, playingId: Long?): List<ListItem> {
        // combine waits until both flows have emitted, and first() takes that one joined result
        // and stops collecting, so later table changes are not picked up. For example, a carousel
        // plus three episodes gives five rows: the carousel, the divider, then the three episodes.
        return combine(searchShowProfiles(query), searchEpisodes(query, playingId)) { showsItem, episodes ->
            val results = ArrayList<ListItem>()
            results.add(showsItem)
            // The divider only separates the shows carousel from episode results when there are any
            if (episodes.isNotEmpty()) {
                results.add(ListItem.LoadingItem)
                results.addAll(episodes)
            }
            results
        }.first()
    }

    fun searchEpisodes(query: String?, playingId: Long?): Flow<List<ListItem>> {
        // A null query skips the episode search and yields one empty list, which leaves only the
        // carousel row.
        val episodeWithPlayback = query?.let { episodeDao.search(it) } ?: return flowOf(emptyList())
        return episodeWithPlayback.map { list ->
            list.map { episodeWithState ->
                val episode = episodeWithState.episode
                // Missing text and time fields become empty strings or 0, and the offline URL wins
                // over the remote one. isPlaying holds only when playingId is non-null and equals
                // this episode's id.
                val card = PodcastCard.PodcastModelCard().copy(
                    id = episode.id.toString(),
                    title = episode.title ?: "",
                    imageUrl = episode.imageUrl ?: "",
                    length = episode.durationSeconds,
                    datetime = episode.datetime ?: 0L,
                    url = episode.offlineUrl ?: episode.url ?: "",
                    isPlaying = playingId != null && episode.id == playingId,
                    unplayedPercentageProgress = PodcastV2HomeViewModel.computeProgress(episodeWithState, null)
                )
                ListItem.EpisodeItem(card, episodeWithState)
            }
        }
    }

    fun searchShowProfiles(query: String?): Flow<ListItem> {
        // Unlike the episode search, a null query is passed on to searchShow. Each emitted list of
        // shows becomes exactly one carousel row, and its click action keeps the query.
        return showProfileDao.searchShow(query)
            .map { shows -> shows.map { TodayItem.PodcastSectionItem(it.title, it.subtitle, it.imageUrl, it.showId) } }
            .map { ListItem.ShowsCarouselItem(ClickAction.ClickSearchedShowAction(query), it) }
    }
}
