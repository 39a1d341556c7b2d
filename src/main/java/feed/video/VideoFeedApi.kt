/*
 * Retrofit interface that fetches the video feed with a suspending GET request.
 */
package feed.video

import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import retrofit2.Response
import retrofit2.http.GET

interface VideoFeedApi {

    @GET("/v3/feeds/video.json")
    suspend fun fetchVideoFeed(): Response<VideoResponse>
}
