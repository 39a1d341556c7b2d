/*
 * Sends the token as a query parameter; the returned Call can be executed or enqueued.
 */
package app.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ValidationApi {
    @GET("validate")
    fun validateToken(@Query("token") token: String): Call<List<String>>
}
