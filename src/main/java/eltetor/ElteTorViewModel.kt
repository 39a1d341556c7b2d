/*
 * Builds the list of adapter models for one show's screen by joining a profile flow and a videos
 * flow from two DAOs. `kickOff` starts the collection in `viewModelScope`. Once both sources have
 * emitted, every later emission from either one publishes a new three-item list to `uiState`.
 */
package eltetor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import video.config.SortOrder
import video.dao.EpisodeDao
import video.dao.ShowProfileDao

class ElteTorViewModel(
    private val showVideoDao: EpisodeDao,
    private val showProfileDao: ShowProfileDao,
    private val pageSize: Int,
    private val isSubscribed: Boolean,
    private val sortOrder: Int? = SortOrder.LATEST,
) : ViewModel() {

    /**
     * Starts empty, so observers see no items until both flows have emitted.
     */
    val uiState = MutableLiveData<List<ElteTorAdapter.Model>>(emptyList())

    /**
     * Each call launches another collector, and all of them write to the same `uiState`.
     */
    fun kickOff(showId: Long) {
        viewModelScope.launch {
            combine(
                flow = getProfileFlow(showId),
                flow2 = getVideosFlow(showId),
                transform = { showProfile, showVideos ->
                    mutableListOf<ElteTorAdapter.Model>().apply {
                        add(ElteTorAdapter.Model.ShowsModel(showProfile))
                        add(ElteTorAdapter.Model.AdModel(isSubscribed, pageSize))
                        add(showVideos)
                    }
                },
            ).collect {
                // `viewModelScope` runs on the main dispatcher, so setting `value` directly is
                // allowed here.
                uiState.value = it
            }
        }
    }

    /**
     * Wraps each episode in a card and puts all the cards in one section, which still appears when
     * the list is empty.
     */
    private fun getVideosFlow(showId: Long): Flow<ElteTorAdapter.Model.AllVideosModel> {
        return showVideoDao.getVideosByShowId(showId)
            .map { list -> list.map { showVideo -> ElteTorAdapter.CardModel.AllVideosCardModel(showVideo) } }
            .map { videos -> ElteTorAdapter.Model.AllVideosModel(title = "All Videos", listVideos = videos) }
    }

    private fun getProfileFlow(showId: Long): Flow<ElteTorAdapter.CardModel.ShowsCardModel> {
        return showProfileDao.getById(showId).map { ElteTorAdapter.CardModel.ShowsCardModel(it) }
    }
}
