package app.network

import com.lormeria.sen.data.SenStadiumStreamMetadataResponse
import com.lormeria.sen.data.model.server.BigBashResponse
import com.lormeria.sen.data.model.server.NrlResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.lormeria.sen.data.model.server.TrackHubResponse
import com.lormeria.sen.data.model.server.TradeNewsResponse
import com.lormeria.sen.data.server.StreamIdBodyAttribute
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The static JSON feeds (settings and the seasonal news hubs, named as their tabs are) and the
 * SEN Stadium stream metadata, whose URL comes from settings.senStadiumRiotApiBaseUrl.
 */
interface StreamApi {
    @GET("/v1/feeds/settings.json")
    suspend fun getSettings(): Response<SettingsResponse>

    @GET("/v1/feeds/tradenews.json")
    fun getTradeNewsFeed(): Call<TradeNewsResponse>

    @GET("/v1/feeds/track-hub.json")
    fun getTrackHubFeed(): Call<TrackHubResponse>

    @GET("/v1/feeds/storm-hub.json")
    fun getStormHubFeed(): Call<NrlResponse>

    @GET("/v1/feeds/bigbash.json")
    fun getBigBashFeed(): Call<BigBashResponse>

    @POST
    suspend fun fetchSenStadiumStreamMetadata(
        @Url url: String,
        @Body body: StreamIdBodyAttribute
    ): Response<SenStadiumStreamMetadataResponse>
}
