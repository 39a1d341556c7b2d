/*
 * Declares suspend endpoints under v1/newsforyou, each with userId put into the path: fetch a team
 * list, send a FollowingRequest by PUT, and fetch the news response. Returning Response means
 * non-2xx status codes come back as values, not exceptions.
 */
package app.network

import com.lormeria.sen.data.model.server.FollowingRequest
import com.lormeria.sen.data.model.server.NewsForYouResponse
import com.lormeria.sen.data.model.server.TeamsListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface NewsForYouApi {
    
    @GET("v1/newsforyou/teams/{userId}")
    suspend fun getTeams(
        @Path("userId") userId: String
    ): Response<TeamsListResponse>

    /**
     * Unit discards any body, so callers can only check the status.
     */
    @PUT("v1/newsforyou/following/{userId}")
    suspend fun updateFollowing(
        @Path("userId") userId: String,
        @Body request: FollowingRequest
    ): Response<Unit>

    @GET("v1/newsforyou/{userId}")
    suspend fun getNewsForYou(
        @Path("userId") userId: String
    ): Response<NewsForYouResponse>
}
