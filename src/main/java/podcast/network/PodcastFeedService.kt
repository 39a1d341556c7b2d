/*
 * A Retrofit suspending GET for the podcast feed; callers get the raw Response and must check its
 * HTTP status themselves.
 */
package podcast.network

import com.lormeria.bardeen.feature.telvilia.domain.network.PodcastV2Response
import retrofit2.Response
import retrofit2.http.GET

interface PodcastFeedService {
    @GET("/v2/feeds/podcasts.json")
    suspend fun fetchPodcasts(): Response<PodcastV2Response>;
}
