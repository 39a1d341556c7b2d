/*
 * Retrofit endpoint for the today feed; callers execute or enqueue the returned Call.
 */
package app.today

import com.evlario.sen.today.domain.FerdinandTodayResponse
import retrofit2.Call
import retrofit2.http.GET

interface TodayFeedApi {
    @GET("/v7/feeds/today.json")
    fun fetchToday(): Call<FerdinandTodayResponse>
}
