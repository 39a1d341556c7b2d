package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.bardeen.feature.telvilia.domain.network.EpisodesResponse
import com.lormeria.maxwell.core.domain.persistence.BaseImageResponseParcel
import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse
import com.lormeria.maxwell.feature.video.domain.network.VideoFeaturedResponse
import com.lormeria.maxwell.feature.video.domain.network.VideosResponse
import com.lormeria.sen.data.model.WarningMessageResponse
import ct.c_2

@Keep
data class FerdinandTodaySectionResponse(
    @c_2("title") val title: Map<String, String>? = null,
    @c_2("type") val type: String? = null,
    @c_2("channels")
    val radioStreams: List<TodayRadioStreamResponse>? = null,
    @c_2("channelAvailability") val channelsByRegion: Map<String, List<String>>? = null,
    @c_2("warningMessagesByChannel") val warningMessagesByChannel: Map<String, WarningMessageResponse>? = null,
    @c_2("safeInsertionCount") val channelsSafeInsertionCount: Map<String, Int>? = null,
    @c_2("nowPlaying") val nowPlaying: List<ChannelResponse>? = null,
    @c_2("rowCount") val streamTilesRowCount: Int? = null,
    @c_2("featuredLiveVideo") val featuredLiveVideo: Map<String, List<VideoFeaturedResponse>>? = null,
    @c_2("topNews") val topNewsByRegion: Map<String, List<String>>? = null,
    @c_2("news") val news: List<NewsArticleResponse>? = null,
    @c_2("matchDayNextMatches") val matchDayNextMatches: List<String>? = null,
    @c_2("matchDayOddsBlackoutInterval") val matchDayOddsBlackoutInterval: Long? = null,
    @c_2("topVideos") val topVideosByRegion: Map<String, List<String>>? = null,
    @c_2("videos") val videos: List<VideosResponse>? = null,
    @c_2("featuredPodcastEpisodes") val featuredPodcastEpisodes: Map<String, List<Long>>? = null,
    @c_2("episodes") val episodes: List<EpisodesResponse>? = null,
    @c_2("items") val items: Map<String, BreakingNewsItemResponse>? = null,
    @c_2("sponsorImageURL") val sponsorImageURL: String? = null,
    @c_2("start") val start: Long? = null,
    @c_2("backgroundImage") val backgroundImage: String? = null,
    @c_2("fixtures") val fixtures: List<FixtureResponse>? = null,
    @c_2("buttons") val buttons: List<ButtonFixturesResponse>? = null,
    @c_2("ad") val adItems: AdItemResponse? = null,
    @c_2("regionBlacklist") val regionBlacklist: List<String>? = null,
    @c_2("sponsorImage") val sponsorImage: BaseImageResponseParcel? = null,
    @c_2("color") val color: String? = null,
    @c_2("header") val header: String? = null,
    @c_2("tallies") val tallies: List<MedalTallyItemResponse>? = null,
    @c_2("total") val total: Long? = null
)
