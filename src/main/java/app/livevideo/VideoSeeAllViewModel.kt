/*
 * Extends the shared see-all video view model with two more video sources, a sportdays hub feed
 * and a track hub seasonal list, and falls back to the base behaviour for every other section.
 * kickOff picks the source and collects its Flow into uiState. Both sources turn article entities
 * into either MREC ad cards or video cards. The sportdays path follows the tracker's state and the
 * repository and adds more ads through addAds, while the track hub path reads seasonalDao directly
 * and adds no ads of its own.
 */
package app.livevideo

import adutils.addAds
import com.google.android.gms.ads.AdSize
import androidx.lifecycle.viewModelScope
import app.seeall.VideoSeeAllAdapter
import app.seeall.VideoSeeAllViewModel as BaseVideoSeeAllViewModel
import app.dao.SeasonalArticleDao
import app.model.SectionModel
import app.ralberio.ArticleRepository
import app.video.mapping.ShowVideo
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import datetime.DateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import timber.log.Timber
import video.dao.EpisodeDao
import video.dao.ShowDao
import video.dao.ShowProfileDao
import video.dao.ShowSectionDao
import videohome.ShowSectionUseCase

/**
 * The first six constructor parameters go unchanged to the base class. adsEnabled becomes isShow
 * on every ad card built here, so when it is false each ad card is still created but carries
 * isShow false.
 */
class VideoSeeAllViewModel internal constructor(
    showProfileDao: ShowProfileDao,
    exploreShowSectionDao: ShowDao,
    videoShowSectionDao: ShowSectionDao,
    showVideoDao: EpisodeDao,
    showSectionUseCase: ShowSectionUseCase,
    sectionModel: SectionModel?,
    private val repository: ArticleRepository?,
    private val seasonalDao : SeasonalArticleDao,
    private val adsEnabled:Boolean,
    private val adSlotIndex:Int,
    private val adBucketSize:Int,
    private val pageOffset:Int,
    private val pageSize:Int,
) : BaseVideoSeeAllViewModel(
    showProfileDao,
    exploreShowSectionDao,
    videoShowSectionDao,
    showVideoDao,
    showSectionUseCase,
    sectionModel
) {

    /**
     * A null flag counts as false. If both hub flags are true, the sportdays branch wins. Each hub
     * branch starts a coroutine in viewModelScope that keeps collecting until the scope is
     * cancelled, and every emitted list replaces uiState.value.
     */
    override fun kickOff(exploreShowsSectionId: String?,
                         isVideoCarousel: Boolean?,
                         isWhileYouWereAway: Boolean?,
                         region: String?,
                         sectionTitle: String?,
                         whileYouWereAwayTime: Long,
                         isSportdaysHub: Boolean?,
                         isTrackHub: Boolean?) {
        if(isSportdaysHub == true){
            viewModelScope.launch {
                // When getSportdaysHubVideoList returns null, the coroutine ends at once and
                // uiState keeps its previous value.
                getSportdaysHubVideoList()?.collect {
                    uiState.value = VideoSeeAllAdapter.SeeAllModel.VideoModel(it)
                }
            }
        }
        else if(isTrackHub == true){
            viewModelScope.launch {
                getTrackHubVideoData().collect {
                    uiState.value = VideoSeeAllAdapter.SeeAllModel.VideoModel(it)
                }
            }
        }
        else {
            super.kickOff(exploreShowsSectionId, isVideoCarousel, isWhileYouWereAway, region, sectionTitle, whileYouWereAwayTime, isSportdaysHub, isTrackHub)
        }
    }

    /**
     * Returns null if tracker is null or its observeState returns null. flatMapLatest cancels the
     * query for the previous state whenever a new state arrives, so only the latest state's
     * articles are emitted. A null repository gives an empty flow, and a null tracker title is
     * sent as an empty string.
     */
    fun getSportdaysHubVideoList(): Flow<List<VideoSeeAllAdapter.SeeAllCardModel>>? {
        val tracker = tracker ?: return null
        val observeSportDaysFeed = tracker.observeState() ?: return null  // Current State
        val sportDayArticle = observeSportDaysFeed.flatMapLatest { state ->
            repository?.getFilteredArticlesWithFallback(
                state,
                this@VideoSeeAllViewModel.tracker?.title ?: "",
                null,
                podcastId = 1000,
                true
            ) ?: emptyFlow()
        }.mapNotNull {
            // Entries whose type is exactly "ad-MREC" become ad cards. Every other entry becomes a
            // video card with showId 0, an empty preroll URL and show name, empty strings for
            // missing fields, duration 0 when length is missing, and label colour "#00A8FF" when
            // tagColor is null.
            it.map { articleEntity ->
                if (articleEntity.type == "ad-MREC") {
                    VideoSeeAllAdapter.SeeAllCardModel.AdsCardModel(
                        BaseAdView.BaseAdModel(
                            sectionName = articleEntity.type ?: "",
                            adSize = AdSize.MEDIUM_RECTANGLE,
                            isShow = adsEnabled,
                            adIdRes = adSlotIndex,
                            adPlaceholderRes = adBucketSize
                        )
                    )
                } else VideoSeeAllAdapter.SeeAllCardModel.VideosCard(
                    showVideo = ShowVideo(
                        mediaId = articleEntity.id ?: "",
                        type = articleEntity.type ?: "",
                        showId = 0L,
                        mediaUrl = articleEntity.url ?: "",
                        title = articleEntity.title ?: "",
                        imageUrl = articleEntity.image ?: "",
                        preRollAdUrl = "",
                        showName = "",
                        durationSeconds = articleEntity.lengthSec ?: 0L,
                        broadcastTimeEpochSeconds = try {
                            // A null dateTime gives a null epoch without parsing. A parse
                            // exception is logged and also gives null, while broadcastTime still
                            // keeps the raw string.
                            articleEntity.dateTime?.let { DateTime.parse(it)?.toEpochTime() }
                        } catch (e: Exception) {
                            Timber.e(e, "While parsing video episode time")
                            null
                        },
                        broadcastTime = articleEntity.dateTime ?: "",
                        featuredLabelColor = articleEntity.tagColor ?: "#00A8FF"
                    )
                )
            }
        }
        // Each mapped list then goes through addAds with a factory for new MREC cards, pageSize,
        // warmupOffset pageOffset and adSpaces 1. A page can therefore hold ad cards from the
        // feed's own "ad-MREC" entries as well as ones built by this factory.
        return sportDayArticle?.map { articles ->
            addAds(
                articles,
                { VideoSeeAllAdapter.SeeAllCardModel.AdsCardModel(
                    BaseAdView.BaseAdModel(
                        sectionName = "ad-MREC",
                        adSize = AdSize.MEDIUM_RECTANGLE,
                        isShow = adsEnabled,
                        adIdRes = adSlotIndex,
                        adPlaceholderRes = adBucketSize
                    )
                ) },
                pageSize,
                warmupOffset = pageOffset,
                adSpaces = 1
            )
        }
    }
    // TrackHub Video List
    fun getTrackHubVideoData(): Flow<List<VideoSeeAllAdapter.SeeAllCardModel>> {
        // Queries seasonal items under the keys "track-hub" and "video" with a count argument of
        // 100. This path never calls addAds, so only ad entries already present in the stored
        // items appear.
        return seasonalDao.loadSeasonItemsByCount(
            "track-hub",
            "video",
            100
        ).mapNotNull {
            // Video fields come from the nested article rather than the entity itself. The label
            // colour is always "#048855", whatever the item holds.
            it.map { articleEntity ->
                if (articleEntity.mediaType == "ad-MREC") {
                    VideoSeeAllAdapter.SeeAllCardModel.AdsCardModel(
                        BaseAdView.BaseAdModel(
                            sectionName = articleEntity.mediaType,
                            adSize = AdSize.MEDIUM_RECTANGLE,
                            isShow = adsEnabled,
                            adIdRes = adSlotIndex,
                            adPlaceholderRes = adBucketSize
                        )
                    )
                } else VideoSeeAllAdapter.SeeAllCardModel.VideosCard(
                    showVideo = ShowVideo(
                        mediaId = articleEntity.itemId ?: "",
                        type = articleEntity.mediaType ?: "",
                        showId = 0L,
                        mediaUrl = articleEntity.article.url ?: "",
                        title = articleEntity.article.headline ?: "",
                        imageUrl = articleEntity.article.imageUrl ?: "",
                        preRollAdUrl = "",
                        showName = "",
                        durationSeconds = articleEntity.article.lengthSec ?: 0L,
                        broadcastTimeEpochSeconds = try {
                            // Same handling as the sportdays path: a null datetime or a parse
                            // failure gives a null epoch, and the failure is logged.
                            articleEntity.article.datetime?.let { DateTime.parse(it)?.toEpochTime() }
                        } catch (e: Exception) {
                            Timber.e(e, "While parsing video episode time")
                            null
                        },
                        broadcastTime = articleEntity.article.datetime ?: "",
                        featuredLabelColor = "#048855"
                    )
                )
            }
        }
    }

}

/**
 * Exposes getTitle() as a read-only title property, visible only within this file.
 */
private val SectionModel.title: String
    get() = getTitle()
