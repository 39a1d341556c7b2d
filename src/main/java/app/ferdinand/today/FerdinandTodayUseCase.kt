/*
 * Builds the Today screen's cards from a stored Today response, taking from each section only the
 * entries for the user's region. Sections are found by their type or by which field they carry,
 * and region-keyed maps are resolved through forRegion. updateNewsDates must run before getTopNews
 * for the cached date texts in newsDates to be used; otherwise getTopNews formats each date
 * itself. Podcast cards also read saved playback progress from episodeSearchDao.
 */
package app.ferdinand.today

import app.dao.RadioStreamDao
import app.db.EpisodeSearchDao
import app.db.PodcastDao
import app.geolocation.LocationRegion
import app.notification2.AudioNotificationDataStreaming
import app.today.compose.TodayComposeAdapter.TodayCardModel
import app.today.compose.TodayComposeAdapter.TodayUiModel
import app.video.mapping.toShowVideo
import com.evlario.sen.today.domain.BreakingNewsItemResponse
import com.evlario.sen.today.domain.FerdinandTodayResponse
import com.evlario.sen.today.domain.FerdinandTodaySectionResponse
import com.evlario.sen.today.domain.FerdinandTodayTitleResponse
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.bardeen.feature.domain.nowplaying.ShowResponse
import com.lormeria.maxwell.feature.video.domain.network.VideoFeaturedResponse
import org.threeten.bp.Instant
import podcast.featured.FeaturedPodcastV1
import time.TimeAgoFormatter

/**
 * Picks the parts of the stored Today response that belong to the user's region. Every per-region
 * map of a section is read under the state code first and under "primary" otherwise.
 */
class FerdinandTodayUseCase(
    private val radioStreamDao: RadioStreamDao,
    private val podcastDao: PodcastDao,
    private val timeAgoFormatter: TimeAgoFormatter,
    private val episodeSearchDao: EpisodeSearchDao,
) {
    /**
     * Maps a raw news datetime string to its formatted text. Entries are only ever added, so a
     * date formatted once keeps that text for the life of this instance.
     */
    private val newsDates = mutableMapOf<String, String>()

    /**
     * A key that is present but maps to null also falls through to "primary". For TSM the lookup
     * is "tas" first, then "primary".
     */
    private fun <T> Map<String, T>?.forRegion(region: LocationRegion): T? =
        this?.get(region.state.code) ?: this?.get("primary")

    /**
     * If several sections share a type, the first one wins.
     */
    private fun FerdinandTodayResponse?.section(type: String): FerdinandTodaySectionResponse? =
        this?.todaySectionResponses?.firstOrNull { it?.type == type }

    /**
     * Searches the nowPlaying lists of every section and returns the first channel whose id
     * matches, so a channel listed in several sections comes from the earliest.
     */
    fun getNowPlayingChannel(streamId: String, response: FerdinandTodayResponse?): ChannelResponse? =
        response?.todaySectionResponses?.firstNotNullOfOrNull { section ->
            section?.nowPlaying?.firstOrNull { it.channelID == streamId }
        }

    /** The time slot running now; slots carry ISO instants. */
    fun getCurrentShow(channel: ChannelResponse): ShowResponse? {
        val now = Instant.now()
        // Each slot is the half-open range [start, end). For a slot from 10:00Z to 11:00Z, 11:00Z
        // already belongs to the next slot. Slots missing either time are skipped. A malformed
        // time makes Instant.parse throw out of this method.
        return channel.shows?.firstOrNull { show ->
            val start = show.startTime?.let { Instant.parse(it) } ?: return@firstOrNull false
            val end = show.endTime?.let { Instant.parse(it) } ?: return@firstOrNull false
            !now.isBefore(start) && now.isBefore(end)
        }
    }

    fun getBreakingNewsItem(region: LocationRegion, response: FerdinandTodayResponse?): BreakingNewsItemResponse? =
        response.section("breaking")?.items.forRegion(region)

    fun getMedalTallySectionModel(
        region: LocationRegion,
        response: FerdinandTodayResponse?,
        navigator: String?,
        sectionName: String?
    ): TodayUiModel.MedalTallySectionModel? {
        // navigator is used as the section type, with "medal-tally" when it is null. A missing
        // section gives no model.
        val section = response.section(navigator ?: "medal-tally") ?: return null
        return TodayUiModel.MedalTallySectionModel(
            sectionName, section.sponsorImage,
            TodayCardModel.MedalTallyCardModel(section.header, section.color, section.total, section.tallies)
        )
    }

    /** Formats each news date once through [format]; the cards read the result from [getTopNews]. */
    suspend fun updateNewsDates(region: LocationRegion, response: FerdinandTodayResponse?, format: suspend (String?) -> String?) {
        // Only the first section that carries news is read. When format returns null nothing is
        // stored, so that date is tried again on the next call.
        response?.todaySectionResponses?.firstOrNull { it?.news != null }?.news?.forEach { article ->
            val date = article.datetime ?: return@forEach
            if (!newsDates.containsKey(date)) format(date)?.let { newsDates[date] = it }
        }
    }

    fun getTopNews(region: LocationRegion, response: FerdinandTodayResponse?, userInfo: Any?): List<TodayCardModel>? {
        val section = response?.todaySectionResponses?.firstOrNull { it?.news != null && it.topNewsByRegion != null } ?: return null
        val ids = section.topNewsByRegion.forRegion(region) ?: return null
        val news = section.news.orEmpty()
        // Cards follow the order of the regional id list. Ids with no matching article are
        // dropped, and a repeated id gives a repeated card. The date text is the cached one, else
        // a time-ago string, else "" when the article has no datetime.
        return ids.mapNotNull { id -> news.firstOrNull { it.contentID == id } }.map { article ->
            TodayCardModel.NewsCardModel(article,
                article.datetime?.let { newsDates[it] ?: timeAgoFormatter.convertStringToTimeAgo(it) } ?: "")
        }
    }

    suspend fun getTodayPodcasts(region: LocationRegion, response: FerdinandTodayResponse?): List<TodayCardModel.PodcastCardModel>? {
        val section = response?.todaySectionResponses?.firstOrNull { it?.featuredPodcastEpisodes != null } ?: return null
        val ids = section.featuredPodcastEpisodes.forRegion(region) ?: return null
        val episodes = section.episodes.orEmpty()
        return ids.mapNotNull { id -> episodes.firstOrNull { it.episodeId == id } }.map { episode ->
            val state = episode.episodeId?.let { episodeSearchDao.getLatest(it) }
            // Durations arrive in seconds and playback wants milliseconds, so 90 s becomes 90000
            // ms.
            val audio = AudioNotificationDataStreaming(0, episode.title ?: "", "", episode.imageUrl ?: "",
                duration = episode.durationSeconds?.times(1000), audioUrl = episode.url ?: "",
                startPositionMs = state?.progressMs)
            // The broadcast time is turned into epoch seconds. A missing episode id becomes 0.
            TodayCardModel.PodcastCardModel(FeaturedPodcastV1(episode.episodeId ?: 0, episode.title, episode.url ?: "",
                null, episode.broadcastTime?.let { Instant.parse(it).epochSecond }, episode.durationSeconds ?: 0,
                episode.durationSeconds ?: 0, episode.imageUrl, null, audio, null))
        }
    }

    fun getTodayTitle(response: FerdinandTodayResponse?): FerdinandTodayTitleResponse? = response?.todayTitleResponse

    fun getTopVideos(region: LocationRegion, response: FerdinandTodayResponse?): List<TodayCardModel>? {
        val section = response?.todaySectionResponses?.firstOrNull { it?.videos != null && it.topVideosByRegion != null } ?: return null
        val ids = section.topVideosByRegion.forRegion(region) ?: return null
        val videos = section.videos.orEmpty()
        // Videos are matched by mediaId in the order of the regional id list; unmatched ids are
        // dropped.
        return ids.mapNotNull { id -> videos.firstOrNull { it.mediaId == id } }
            .map { TodayCardModel.VideoCardModel(it.toShowVideo(null)) }
    }

    /**
     * Only the first section with a featuredLiveVideo map is used.
     */
    fun getWatchLive(region: LocationRegion, response: FerdinandTodayResponse?): List<VideoFeaturedResponse>? =
        response?.todaySectionResponses?.firstOrNull { it?.featuredLiveVideo != null }?.featuredLiveVideo.forRegion(region)

    fun getWorldCupCountdown(region: LocationRegion, response: FerdinandTodayResponse?): TodayCardModel.WorldCupCountdownCardModel? =
        response.section("countdown")?.let {
            TodayCardModel.WorldCupCountdownCardModel(it.type, it.start, it.backgroundImage, it.sponsorImageURL)
        }

    fun getWorldCupScores(region: LocationRegion, response: FerdinandTodayResponse?): TodayCardModel.WorldCupScoresCardModel? =
        response.section("wc-scores")?.let {
            // The region is passed into the card itself rather than used to pick data here.
            TodayCardModel.WorldCupScoresCardModel(region, it.sponsorImageURL, it.fixtures, it.buttons)
        }
}
