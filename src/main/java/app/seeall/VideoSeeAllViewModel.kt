/*
 * Builds the model for a "see all" screen from DAO flows and publishes it through uiState. A
 * caller passes flags to kickOff, which starts one coroutine in viewModelScope. Depending on which
 * arguments are set, that coroutine collects an explore-shows section, all videos, videos after a
 * timestamp, or a titled show section from the use case. Each source is mapped into cards and
 * wrapped in a SeeAllModel, and the latest emission from any source replaces what observers see.
 */
package app.seeall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.SectionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import video.dao.EpisodeDao
import video.dao.ShowDao
import video.dao.ShowProfileDao
import video.dao.ShowSectionDao
import videohome.ShowSectionUseCase

open class VideoSeeAllViewModel(
    private val showProfileDao: ShowProfileDao,
    private val exploreShowSectionDao: ShowDao,
    private val videoShowSectionDao: ShowSectionDao,
    private val showVideoDao: EpisodeDao,
    private val showSectionUseCase: ShowSectionUseCase,
    val tracker: SectionModel?
) :
    ViewModel() {

    /**
     * Written only from viewModelScope coroutines, which run on the main thread, so setting value
     * directly is allowed; each write replaces the previous model.
     */
    val uiState = MutableLiveData<VideoSeeAllAdapter.SeeAllModel>()

    private fun getWhileYouWereAwayAdapter(whileYouWereAwayTime: Long):
            Flow<VideoSeeAllAdapter.SeeAllModel.VideoModel> {
        return getWhileYouWereAwayVideos(whileYouWereAwayTime).map { cards ->
            VideoSeeAllAdapter.SeeAllModel.VideoModel(cards)
        }
    }

    private fun getWhileYouWereAwayVideos(whileYouWereAwayTime: Long):
            Flow<List<VideoSeeAllAdapter.SeeAllCardModel.VideosCard>> {
        // Each emission from the DAO flow is rebuilt into a full card list, one VideosCard per
        // video, in the DAO's order.
        val videos = showVideoDao.getVideosAfter(whileYouWereAwayTime)
        return videos.map { videosList ->
            videosList.map { video ->
                VideoSeeAllAdapter.SeeAllCardModel.VideosCard(video)
            }
        }
    }

    open fun kickOff(
        exploreShowsSectionId: String?,
        isVideoCarousel: Boolean?,
        isWhileYouWereAway: Boolean?,
        region: String?,
        sectionTitle: String?,
        whileYouWereAwayTime: Long,
        isSportdaysHub: Boolean?,
        isTrackHub: Boolean?
    ) {
        // Only an explicit false starts loading; a null or true isTrackHub leaves uiState
        // untouched.
        if (isTrackHub == false) {
            // The branches below run in order inside one coroutine. Because collect suspends until
            // its flow completes, a later branch starts only after the earlier flow finishes.
            viewModelScope.launch {
                exploreShowsSectionId?.let { sectionId ->
                    getExploreShowsAdapter(sectionId).collect { model ->
                        uiState.value = model
                    }
                }

                if (isVideoCarousel == true) {
                    getAllVideosAdapter().collect { model ->
                        uiState.value = model
                    }
                }
                if (isWhileYouWereAway == true) {
                    getWhileYouWereAwayAdapter(whileYouWereAwayTime).collect { model ->
                        uiState.value = model
                    }
                }
                // This branch needs both a non-null region and a title that is not null or blank;
                // if either is missing, it is skipped.
                region?.let {
                    if (!sectionTitle.isNullOrBlank()) {
                        showSectionUseCase.getShowSectionsModelByTitle(
                            it,
                            sectionTitle
                        ).collect { model ->
                            uiState.value = VideoSeeAllAdapter.SeeAllModel.VideoModel(model)
                        }
                    }
                }
            }
        }
    }

    private fun getAllVideos(): Flow<List<VideoSeeAllAdapter.SeeAllCardModel.VideosCard>> {
        val videos = showVideoDao.getAll()
        return videos.map { videoList ->
            videoList.map { video ->
                VideoSeeAllAdapter.SeeAllCardModel.VideosCard(video)
            }
        }
    }

    private fun getAllVideosAdapter(): Flow<VideoSeeAllAdapter.SeeAllModel.VideoModel> {
        return getAllVideos().map { cards ->
            VideoSeeAllAdapter.SeeAllModel.VideoModel(cards)
        }
    }

    private fun getExploreShowsAdapter(
        exploreShowSectionId: String
    ): Flow<VideoSeeAllAdapter.SeeAllModel.ExploreShowsModel> {
        val exploreShowSection = exploreShowSectionDao.getById(exploreShowSectionId)

        // A missing section maps to an empty id list, which yields an ExploreShowsModel with no
        // cards rather than no emission. Every section emission looks up all its shows again.
        return exploreShowSection.map { showSection ->
            VideoSeeAllAdapter.SeeAllModel.ExploreShowsModel(getExploreShowsList(showSection?.showIds.orEmpty()))
        }
    }


    /**
     * Reads each show's current profile once via first(), keeps showIds order and drops ids with
     * no profile. For example, ids 3, 7, 9 with 7 missing give two cards, for 3 and 9.
     */
    private suspend fun getExploreShowsList(showIds: List<Long>)
            : List<VideoSeeAllAdapter.SeeAllCardModel.ExploreShowsCard> {
        val cards = mutableListOf<VideoSeeAllAdapter.SeeAllCardModel.ExploreShowsCard>()
        showIds.forEach { showId ->
            val show = showProfileDao.getById(showId).first()
            show?.let { cards.add(VideoSeeAllAdapter.SeeAllCardModel.ExploreShowsCard(it)) }
        }
        return cards
    }

}
