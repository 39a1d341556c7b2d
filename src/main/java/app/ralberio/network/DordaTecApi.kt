/*
 * Retrofit interface that fetches a hub response with a GET on a caller-supplied relative path.
 */
package app.ralberio.network

import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1Response
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface DordaTecApi {

    /**
     * With encoded set to true, the path is sent as given, so its slashes are not percent-encoded.
     */
    @GET("{path}")
    suspend fun fetchHub(
        @Path("path", encoded = true) path: String
    ): Response<DordaTecV1Response>
}
