/*
 * Single synchronous geolocation lookup; the wanted response fields and an access key go as query
 * parameters.
 */
package app.network

import com.lormeria.sen.data.model.server.IpResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface IpApi {
    @GET("json/")
    fun fetchIpInfo(@Query("fields") fields: String, @Query("key") key: String): Call<IpResponse>
}
