/*
 * Suspending Retrofit call for the now-playing feed; the Response keeps the HTTP status beside the
 * parsed body.
 */
package app.nowplaying

import com.lormeria.bardeen.feature.domain.nowplaying.NowPlayingResponse
import retrofit2.Response
import retrofit2.http.GET

interface NowPlayingApi {

    @GET("/v1/feeds/now-playing.json")
    suspend fun fetchNowPlaying(): Response<NowPlayingResponse>
}
