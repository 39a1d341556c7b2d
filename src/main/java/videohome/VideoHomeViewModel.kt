/*
 * Builds the ordered list of sections for a video home screen from five DAO-backed flows and
 * publishes it through LiveData. Each open getter maps one DAO flow into a section model,
 * sometimes doing more DAO lookups per item. kickOff is launched from init in viewModelScope and
 * combines the five flows. Each combined emission replaces uiState, so the list is rebuilt
 * whenever any source emits.
 */
package videohome

import ads.AdManager
import ads.AdSettings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timeutil.Timestamp
import video.dao.FeaturedVideoDao

/**
 * Grid and thumbnail settings are only passed through to the section models. gridColumns is also
 * the number of media ids kept per region show section.
 */
open class VideoHomeViewModel(
    private val regionCodeId: String,
    private val regionId: Long,
    private val pageSize: Int,
    private val autoPlay: Boolean,
    private val featuredLimit: Int? = AdManager.defaultFeaturedLimit,
    private val maxShows: Int = AdSettings.defaultMaxShows,

    // dao
    private val videoFeaturedDao: FeaturedVideoDao,
    private val showVideoDao: video.dao.EpisodeDao,
    private val exploreShowSectionDao: video.dao.ShowDao,
    private val showProfileDao: video.dao.ShowProfileDao,
    private val videoShowSectionDao: video.dao.ShowSectionDao,

    private val maxItems: Int? = 1000,

    // shared for grid items
    private val gridColumns: Int? = 5,
    private val thumbnailWidth: Float? = null,
    private val thumbnailRatioMax: Float? = null,
    private val thumbnailRatioMin: Float? = null,
    private val showSectionLimit: Int = 3,

    private val catchUpLimit: Int = 6,

    ) : ViewModel() {

    /**
     * Starts empty and stays empty until every combined flow has emitted at least once.
     */
    val uiState = MutableLiveData<List<VideoHomeAdapter.VideoHomeModel>>(emptyList())

    init {
        viewModelScope.launch {
            kickOff()
        }
    }

    /**
     * Returns the same mutable instance, so callers can also write to it.
     */
    fun getState(): MutableLiveData<List<VideoHomeAdapter.VideoHomeModel>> {
        return uiState
    }

    /**
     * Truncates milliseconds to whole seconds, e.g. 1500 ms gives 1. The featured filter compares
     * this value with live start and end times.
     */
    open fun getNowSeconds(): Long = Timestamp.now().toEpochMillis() / 1000

    open fun getAllVideosGridItemSection(): Flow<VideoHomeAdapter.VideoHomeModel.AllVideosGridItemsSectionModel> {
        // Fetches catchUpLimit items (default 6), not pageSize.
        return showVideoDao.getPage(catchUpLimit).mapMapNotNull {
            VideoHomeAdapter.CardModel.AllVideosCardModel(it)
        }.map {
            VideoHomeAdapter.VideoHomeModel.AllVideosGridItemsSectionModel("All Videos", it)
        }
    }

    /**
     * Asks for at most 5 videos after the given value; kickOff passes regionId here. isLastPlayed
     * marks this as the catch-up section.
     */
    open fun getCatchUpVideos(after: Long): Flow<VideoHomeAdapter.VideoHomeModel.ShowSectionsModel> =
        showVideoDao.getVideosAfter(after, 5).mapMap {
            VideoHomeAdapter.CardModel.ShowSectionsCardModel(it)
        }.map { it ->
            VideoHomeAdapter.VideoHomeModel.ShowSectionsModel(
                title = "While you were away",
                items = it,
                thumbnailWidth = thumbnailWidth,
                thumbnailRatioMax = thumbnailRatioMax,
                thumbnailRatioMin = thumbnailRatioMin,
                isLastPlayed = true,
                showSectionLimit = showSectionLimit,
                autoPlay = autoPlay
            )
        }

    /**
     * Flow.map takes a suspending lambda, which lets the suspend loadShowProfiles run for each
     * section every time the section list emits.
     */
    open fun getExploreShowSections() =
        exploreShowSectionDao.getAll().map { sections ->
            sections.map { section ->
                VideoHomeAdapter.VideoHomeModel.ExploreShowsModel(
                    title = section.title,
                    type = section.type,
                    items = loadShowProfiles(section.showIds)
                )
            }
        }

    /**
     * The parameter shadows the regionCodeId property. "primary" is the fallback key passed to the
     * DAO.
     */
    open fun getFeaturedVideosByRegionId(regionCodeId: String) =
        videoFeaturedDao.getByRegionIdWithFallback(
            regionCodeId, "primary"
        ).map { videos ->
            videos.mapNotNull {
                // A live item is kept only while now is strictly between start and end, e.g. start
                // 100 and end 200 keep it at 150 but drop it at 100 or 200.
                if (it.isLive) {
                    if (getNowSeconds() > it.start && getNowSeconds() < it.end) {
                        VideoHomeAdapter.CardModel.FeaturedCardModel(it)
                    } else null
                } else {
                    // A video item takes its mediaUrl from the episode with that mediaId. It is
                    // dropped when no episode is found.
                    if (it.isVideo) {
                        showVideoDao.getById(it.mediaId)?.let { video ->
                            VideoHomeAdapter.CardModel.FeaturedCardModel(
                                it.copy(
                                    mediaUrl = video.mediaUrl
                                )
                            )
                        }
                    } else {
                        // Items that are neither live nor video are kept unchanged.
                        VideoHomeAdapter.CardModel.FeaturedCardModel(it)
                    }
                }
            }
        }.map { VideoHomeAdapter.VideoHomeModel.FeaturedModel(it) }

    open fun getShowSectionsModelByRegion(region: String) =
        videoShowSectionDao.getShowsByRegionCodeWithFallback(
            region,
            "primary"
        ).map { sections ->
            sections.map { section ->
                section.run {
                    // Caps each section at gridColumns ids (5 when null), e.g. 8 ids become the
                    // first 5. Ids with no episode are then dropped, so a section can hold fewer.
                    title to (
                        if (mediaIds.size > (gridColumns ?: 5)) mediaIds.subList(0, gridColumns ?: 5)
                        else mediaIds
                    ).mapNotNull {
                        loadShowVideo(it)
                    }
                }
            }.map {
                VideoHomeAdapter.VideoHomeModel.ShowSectionsModel(
                    title = it.first, items = it.second,
                    thumbnailWidth = thumbnailWidth,
                    thumbnailRatioMax = thumbnailRatioMax,
                    thumbnailRatioMin = thumbnailRatioMin,
                    showSectionLimit = showSectionLimit,
                    autoPlay = autoPlay
                )
            }
        }

    /**
     * Looks up ids one after another. first() waits for each profile flow's first emission and
     * uses only that value. Null profiles are skipped.
     */
    open suspend fun loadShowProfiles(ids: List<Long>) = ids.mapNotNull { it ->
        showProfileDao.getById(it).first()?.let {
            VideoHomeAdapter.CardModel.ExploreShowsCardModel(it)
        }
    }

    open suspend fun loadShowVideo(s: String) = showVideoDao.getById(s)?.let {
        VideoHomeAdapter.CardModel.ShowSectionsCardModel(it)
    }

    /**
     * A suspend function that runs for as long as the combined flow keeps emitting.
     */
    private suspend fun kickOff() {
        // combine emits only after all five flows have emitted. The order is fixed: loading entry,
        // featured, catch-up, ad entry, explore sections, region show sections, then the
        // all-videos grid.
        combine(
            getFeaturedVideosByRegionId(regionCodeId),
            getCatchUpVideos(regionId),
            getExploreShowSections(),
            getAllVideosGridItemSection(),
            getShowSectionsModelByRegion(regionCodeId)
        ) { featured, catchUp, exploreShows, allVideos, showSections ->
            listOf<VideoHomeAdapter.VideoHomeModel>(
                VideoHomeAdapter.VideoHomeModel.LoadingModel()
            ) + listOf(
                featured
            ) + listOfNotNull(
                catchUp
            ) + listOf(
                VideoHomeAdapter.VideoHomeModel.AdModel(
                    autoPlay,
                    pageSize,
                    featuredLimit ?: AdManager.defaultFeaturedLimit,
                    maxShows
                )
            ) + exploreShows + showSections + listOf(allVideos)
        }.collect { uiState.value = it }
    }
}
