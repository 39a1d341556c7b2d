/*
 * Declares Retrofit POST endpoints that send analytics records as request bodies. Each call
 * suspends and returns the raw Response with an empty Unit body, so callers can only read the
 * status.
 */
package app.network

import com.lormeria.sen.data.server.AppLaunchAttributeRequest
import com.lormeria.sen.data.server.LocationAttributeRequest
import com.lormeria.sen.data.server.NewsActivityRequest
import com.lormeria.sen.data.server.ShowsActivityRequest
import com.lormeria.sen.data.server.SportAttributeRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AnalyticsApi {
    @POST("v2/activity/news")
    suspend fun postNewsActivity(@Body newsActivityRequest: NewsActivityRequest): Response<Unit>

    @POST("v2/attributes/location")
    suspend fun postLocationAttribute(@Body locationAttributeRequest: LocationAttributeRequest): Response<Unit>

    @POST("v2/activity/shows")
    suspend fun postShowsActivity(@Body showsActivityRequest: ShowsActivityRequest): Response<Unit>

    /**
     * Unlike the other endpoints here, app-launch attributes go to a v1 path, so moving this call
     * to v2 means changing the route string.
     */
    @POST("v1/attributes/appLaunch")
    suspend fun postAppLaunchAttribute(@Body appLaunchAttributeRequest: AppLaunchAttributeRequest): Response<Unit>

    @POST("v2/attributes/sport")
    suspend fun postSportAttribute(@Body sportAttributeRequest: SportAttributeRequest): Response<Unit>
}
