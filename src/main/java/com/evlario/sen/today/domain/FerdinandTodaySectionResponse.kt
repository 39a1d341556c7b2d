/*
 * Models one section of a response, parsed from JSON by Gson, as a single flat class that covers
 * every section shape. The type string travels with whichever of the other properties that section
 * carries. Each property is nullable and defaults to null, so a key absent from the payload leaves
 * its property null, and readers must check before use. Several properties are maps from string
 * keys to lists or single values, kept beside plain lists of full response objects.
 */
package com.evlario.sen.today.domain

import androidx.annotation.Keep
import com.lormeria.bardeen.feature.domain.nowplaying.ChannelResponse
import com.lormeria.bardeen.feature.telvilia.domain.network.EpisodesResponse
import com.lormeria.maxwell.core.domain.persistence.BaseImageResponseParcel
import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse
import com.lormeria.maxwell.feature.video.domain.network.VideoFeaturedResponse
import com.lormeria.maxwell.feature.video.domain.network.VideosResponse
import com.lormeria.sen.data.model.WarningMessageResponse
import com.google.gson.annotations.SerializedName

@Keep
data class FerdinandTodaySectionResponse(
    @SerializedName("title") val title: Map<String, String>? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("channels")
    val radioStreams: List<TodayRadioStreamResponse>? = null,
    @SerializedName("channelAvailability") val channelsByRegion: Map<String, List<String>>? = null,
    @SerializedName("warningMessagesByChannel") val warningMessagesByChannel: Map<String, WarningMessageResponse>? = null,
    @SerializedName("safeInsertionCount") val channelsSafeInsertionCount: Map<String, Int>? = null,
    @SerializedName("nowPlaying") val nowPlaying: List<ChannelResponse>? = null,
    @SerializedName("rowCount") val streamTilesRowCount: Int? = null,
    @SerializedName("featuredLiveVideo") val featuredLiveVideo: Map<String, List<VideoFeaturedResponse>>? = null,
    @SerializedName("topNews") val topNewsByRegion: Map<String, List<String>>? = null,
    @SerializedName("news") val news: List<NewsArticleResponse>? = null,
    @SerializedName("matchDayNextMatches") val matchDayNextMatches: List<String>? = null,
    @SerializedName("matchDayOddsBlackoutInterval") val matchDayOddsBlackoutInterval: Long? = null,
    @SerializedName("topVideos") val topVideosByRegion: Map<String, List<String>>? = null,
    @SerializedName("videos") val videos: List<VideosResponse>? = null,
    @SerializedName("featuredPodcastEpisodes") val featuredPodcastEpisodes: Map<String, List<Long>>? = null,
    @SerializedName("episodes") val episodes: List<EpisodesResponse>? = null,
    @SerializedName("items") val items: Map<String, BreakingNewsItemResponse>? = null,
    @SerializedName("sponsorImageURL") val sponsorImageURL: String? = null,
    @SerializedName("start") val start: Long? = null,
    @SerializedName("backgroundImage") val backgroundImage: String? = null,
    @SerializedName("fixtures") val fixtures: List<FixtureResponse>? = null,
    @SerializedName("buttons") val buttons: List<ButtonFixturesResponse>? = null,
    @SerializedName("ad") val adItems: AdItemResponse? = null,
    @SerializedName("regionBlacklist") val regionBlacklist: List<String>? = null,
    @SerializedName("sponsorImage") val sponsorImage: BaseImageResponseParcel? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("tallies") val tallies: List<MedalTallyItemResponse>? = null,
    @SerializedName("total") val total: Long? = null
)
