/*
 * Turns a search keyword into a list of home-screen section models exposed through results.
 * setKeyword starts a coroutine that builds two flows from the DAOs and passes each through two
 * wrapper flows. The first wrapper maps every entity in an emitted list to a card model, and the
 * second wraps that card list in a titled section. combine then pairs the latest show section with
 * the latest video section, and buildResultList joins them into the list posted to results. Each
 * new keyword cancels the previous search job.
 */
package app.videosearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.video.mapping.ShowVideo
import app.video.mapping.ElteTor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import video.dao.EpisodeDao
import video.dao.ShowProfileDao
import videohome.VideoHomeAdapter.CardModel.AllVideosCardModel
import videohome.VideoHomeAdapter.CardModel.ExploreShowsCardModel
import videohome.VideoHomeAdapter.VideoHomeModel
import videohome.VideoHomeAdapter.VideoHomeModel.AllVideosGridItemsSectionModel
import videohome.VideoHomeAdapter.VideoHomeModel.ExploreShowsModel

class VideoSearchViewModel(
    private val showProfileDao: ShowProfileDao, private val showVideoDao: EpisodeDao
) : ViewModel() {

    /**
     * Kept so setKeyword can cancel the previous collection; otherwise an older query's flows
     * would keep writing to results alongside the new one.
     */
    private var searchJob: Job? = null


    /**
     * A show section with no cards is dropped, but the video section is always added, even when
     * its card list is empty. For example, zero show cards gives [section], and three show cards
     * gives [show, section].
     */
    private fun buildResultList(
        show: VideoHomeModel.ExploreShowsModel,
        section: AllVideosGridItemsSectionModel
    ): List<VideoHomeModel> {
        lateinit var results: MutableList<VideoHomeModel>
        if (show.exploreShowsCardList.isNotEmpty()) {
            results = mutableListOf(show)
        } else {
            results = mutableListOf()
        }

        results.addAll(listOf(section))

        return results

    }

    private fun searchVideos(query: String?): Flow<AllVideosGridItemsSectionModel> {


        // A null query yields a flow that completes without emitting, so combine in setKeyword
        // never emits and results keeps its previous value.
        val videoFlow: Flow<List<ShowVideo>> = if (query == null) {
            flowOf()
        } else {
            showVideoDao.searchEpisodes(query)
        }

        val videoCardModelFlow: Flow<List<AllVideosCardModel>> =
            VideoItemsFlow(videoFlow)
        val videoSectionCardModelFlow = VideoSectionFlow(videoCardModelFlow)

        return videoSectionCardModelFlow
    }

    private fun searchShows(query: String?): Flow<VideoHomeModel.ExploreShowsModel> {
        val showFlow = showProfileDao.searchShow(query)



        val exploreShowsFlow: Flow<List<ExploreShowsCardModel>> =
            ShowItemsFlow(showFlow)

        val showSectionFlow = ShowSectionFlow(exploreShowsFlow)

        return showSectionFlow

    }

    fun setKeyword(query: CharSequence?) {
        searchJob?.cancel()
        // combine emits only once both flows have produced a value. After that it emits again
        // whenever either flow emits, always using the latest value of the other.
        searchJob = viewModelScope.launch {

            val showFlow: Flow<VideoHomeModel.ExploreShowsModel> = searchShows(query?.toString())
            val videoFlow = searchVideos(query?.toString())


            combine(showFlow, videoFlow) { shows, videos ->
                buildResultList(
                    shows, videos
                )
            }.collect { combinedResults ->
                results.value = combinedResults
            }



        }
    }


    /**
     * Declared before the init block so it is already initialized when setKeyword(null) runs,
     * because property initializers and init blocks run in textual order.
     */
    val results: MutableLiveData<List<VideoHomeModel>> = MutableLiveData(emptyList())

    init {
        setKeyword(null)
    }


    /**
     * Maps each list when it is collected; an emission of three ShowVideo items reaches the
     * collector as three AllVideosCardModel items in the same order.
     */
    class VideoItemsFlow(private val sourceFlow: Flow<List<ShowVideo>>) :
        Flow<List<AllVideosCardModel>> {
        override suspend fun collect(collector: FlowCollector<List<AllVideosCardModel>>) =
            sourceFlow.collect(VideoItemsCollector(collector))

        class VideoItemsCollector(private val collector: FlowCollector<List<AllVideosCardModel>>) :
            FlowCollector<List<ShowVideo>> {
            override suspend fun emit(value: List<ShowVideo>) =
                collector.emit(value.map { video ->
                    AllVideosCardModel(video)
                })
        }
    }


    /**
     * Wraps every card list, empty ones included, in one section titled "Videos", so one section
     * is emitted for each upstream emission.
     */
    class VideoSectionFlow(private val sourceFlow: Flow<List<AllVideosCardModel>>) :
        Flow<AllVideosGridItemsSectionModel> {
        override suspend fun collect(collector: FlowCollector<AllVideosGridItemsSectionModel>) =
            sourceFlow.collect(VideoSectionCollector(collector))

        class VideoSectionCollector(private val collector: FlowCollector<AllVideosGridItemsSectionModel>) :
            FlowCollector<List<AllVideosCardModel>> {
            override suspend fun emit(value: List<AllVideosCardModel>) =
                collector.emit(AllVideosGridItemsSectionModel("Videos", value))
        }
    }


    /**
     * Uses the same per-item mapping as VideoItemsFlow, turning each ElteTor into an
     * ExploreShowsCardModel.
     */
    class ShowItemsFlow(private val sourceFlow: Flow<List<ElteTor>>) :
        Flow<List<ExploreShowsCardModel>> {

        override suspend fun collect(collector: FlowCollector<List<ExploreShowsCardModel>>) =
            sourceFlow.collect(ShowItemsCollector(collector))

        class ShowItemsCollector(private val collector: FlowCollector<List<ExploreShowsCardModel>>) :
            FlowCollector<List<ElteTor>> {
            override suspend fun emit(value: List<ElteTor>) =
                collector.emit(value.map { show ->
                    ExploreShowsCardModel(show)

                })
        }
    }


    /**
     * Wraps every card list in one ExploreShowsModel titled "Shows"; buildResultList later drops
     * it when the list is empty.
     */
    class ShowSectionFlow(private val sourceFlow: Flow<List<ExploreShowsCardModel>>) :
        Flow<ExploreShowsModel> {
        override suspend fun collect(collector: FlowCollector<ExploreShowsModel>) =
            sourceFlow.collect(ShowSectionCollector(collector))

        class ShowSectionCollector(private val collector: FlowCollector<ExploreShowsModel>) :
            FlowCollector<List<ExploreShowsCardModel>> {
            override suspend fun emit(value: List<ExploreShowsCardModel>) =
                collector.emit(ExploreShowsModel("Shows", "Not sure what type is", value))
        }
    }
}
