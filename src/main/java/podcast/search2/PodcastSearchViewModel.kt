/*
 * Turns a search keyword into two result sections, matching shows and matching episodes.
 * setKeyword cancels any earlier search, then combines the show and episode flows from the DAOs,
 * so each update publishes a two-item list into resultsLiveData with shows first. Each episode
 * card gets its own one-episode playback queue from PlaylistBuilder. That queue passes through the
 * shared playlist fields, which are overwritten for every episode mapped.
 */
package podcast.search2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.EpisodeSearchDao
import app.db.ShowProfileDao
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.ui.ids.DrawableIds
import app.playlist.PlaylistBuilder
import app.podcast.shows.EpisodeWithState
import app.podcast.shows.computeProgress
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import podcast.home.PodcastHomeAdapter

class PodcastSearchViewModel(
    private val episodeDao: EpisodeSearchDao,
    private val showProfileDao: ShowProfileDao,
    private val playlistUseCase: PlaylistBuilder,
) : ViewModel() {

    /**
     * Only one search runs at a time; setKeyword cancels this job before launching the next, so a
     * slower earlier query cannot overwrite newer results.
     */
    private var searchJob :Job? = null
    var playlist: List<AudioNotificationDataStreaming>? = null
    /**
     * Holds a copy of the queue for the episode mapped most recently; each card is built from
     * whatever this holds at that moment.
     */
    var previousPlaylist: MutableList<AudioNotificationDataStreaming>? = null

    val resultsLiveData = MutableLiveData<List<PodcastHomeAdapter.ComposeModel>>(emptyList())

    init {
        // A null keyword becomes an empty query, so nothing is searched and resultsLiveData starts
        // as the empty list.
        setKeyword(null)
    }
    private fun durationSeconds(episode: EpisodeWithState): Float {
        return episode.episode.durationSeconds.toFloat()
    }



    private fun searchEpisodes(keyword : String?): Flow<PodcastHomeAdapter.ComposeModel.MyEpisodeComposeModel> {
       if (keyword == null) {
           return flowOf()
       }

        // A null from the DAO, like a null keyword, gives a flow that completes without emitting,
        // and the combine in setKeyword then emits nothing either.
        val episodes = episodeDao.search(keyword, limit = 150) ?: return flowOf()
        return flow {
            // Every emission of the DAO's list rebuilds all episode cards from scratch.
            episodes.collect{episode->
                val builtEpisode = mutableListOf<PodcastHomeAdapter.CardModel.MyEpisodeCardModel>()
                episode.forEach { queue ->
                    playlist = playlistUseCase.buildQueueFrom(
                        listOf(queue),
                        DrawableIds.defaultIconRes,
                    )
                    // This copy goes into the card below with index 0, so the card for the third
                    // match plays a queue holding only that third episode.
                    previousPlaylist = playlist?.toMutableList()

                    val durationSeconds = durationSeconds(queue)

                    builtEpisode += PodcastHomeAdapter.CardModel.MyEpisodeCardModel(
                        episodeWithState = queue,
                        subscription = null,
                        isFirstItem = true,
                        isLastItem = true,
                        audioNotificationData = AudioPlaylistNotificationData(
                            playlist = previousPlaylist.orEmpty(),
                            index = 0
                        ),
                        unplayedPercentageProgress = computeProgress(queue, null)
                    )
                }
               // One section is emitted per DAO emission, even when no episodes matched.
               emit(
                   PodcastHomeAdapter.ComposeModel.MyEpisodeComposeModel(
                       title = "Episodes",
                       isSearch = true,
                       myEpisodeCardList = builtEpisode
                   )
               )
            }
        }
    }

      private fun searchShowProfiles(keyword:String): Flow<PodcastHomeAdapter.ComposeModel.PodcastSectionComposeModel> {
        val getShow = showProfileDao.searchShow(keyword)
          return flow {
              getShow.collect { shows ->
                  val showItem = mutableListOf<PodcastHomeAdapter.CardModel.PodcastSectionCardModel>()
                  shows.forEach { show->
                      showItem  += PodcastHomeAdapter.CardModel.PodcastSectionCardModel(
                          podcastShowSection = PodcastHomeAdapter.PodcastShowSection(
                              showId = show.showId,
                              title = show.title,
                              subtitle = show.subtitle,
                              imageUrl = show.imageUrl,
                          )
                      )
                  }
                  emit(
                      PodcastHomeAdapter.ComposeModel.PodcastSectionComposeModel(
                          title = "Shows",
                          podcastsCardList = showItem,
                      )
                  )
              }
          }
    }

    /**
     * A null or empty keyword cancels the running search and stops there, so resultsLiveData keeps
     * its last value.
     */
    fun setKeyword(keyword : CharSequence?) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch{

            val query = keyword?.toString().orEmpty()
            if (query.isEmpty()) {
                return@launch
            }

           // combine waits until both flows have emitted once, then emits the latest of each
           // whenever either one changes.
           val updateJob = combine(
               searchShowProfiles(query),
               searchEpisodes(query)
           ){ shows, episodes ->
               mutableListOf<PodcastHomeAdapter.ComposeModel>(shows, episodes)
            }
                // viewModelScope runs on the main thread, so value can be set directly. Collection
                // lasts until the next setKeyword cancels it or the ViewModel is cleared.
                updateJob.collect { list ->
                    resultsLiveData.value = list
                }
            }
        }
}
