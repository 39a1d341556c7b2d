/*
 * Declares suspend endpoints on polls/{pollId}: POST sends a PollVoteRequest and GET reads the
 * votes. Both return a list of PollSubmitRequest wrapped in Response.
 */
package app.network

import com.lormeria.sen.data.server.PollSubmitRequest
import com.lormeria.sen.data.server.PollVoteRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PollApi {
    @POST("polls/{pollId}")
    suspend fun vote(
        @Path("pollId") pollId: String,
        @Body request: PollVoteRequest
    ): Response<List<PollSubmitRequest>>

    @GET("polls/{pollId}")
    suspend fun getPollVotes(
        @Path("pollId") pollId: String
    ): Response<List<PollSubmitRequest>>
}
