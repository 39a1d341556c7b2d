/*
 * Retrofit endpoint that GETs a NewsV2Response from a path the caller gives, inserted unencoded,
 * so slashes are kept.
 */
package news

import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2Response
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface NewsV2Service {
    @GET("{path}")
    suspend fun fetchByPath(@Path(value = "path", encoded = true) path: String): Response<NewsV2Response>
}
