package app.network.auth

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

class ApiKeyInterceptor(private val apiKey: String, private val appVersion: String) : Interceptor {

    /**
     * Adds the key and agent headers to a copy of the incoming request, so the request held by the
     * chain is left as it is.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequestBuilder = chain.request().newBuilder()
        addHeaders(newRequestBuilder, chain)
        val newRequest = newRequestBuilder.build()
        // Any exception from the rest of the chain is caught and logged here. An IOException is
        // rethrown to the caller; any other exception is answered with a 401 response.
        return try {
            chain.proceed(newRequest)
        } catch (e: Exception) {
            Timber.e(
                e,
                "While processing interceptor Chain call: %s",
                chain.toString(),
            )
            if (e is IOException) throw e
            // Any other failure is answered with a synthetic 401 response
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(401)
                .header("content-type", "application/json")
                .message("Request timeout")
                .body("response-status-code: 401\ncontent-type: application/json".toResponseBody())
                .build()
        }
    }

    /**
     * With this constructor the agent header is sent as "android " with an empty version.
     */
    constructor(key: String) : this(key, "")

    private fun addHeaders(builder: Request.Builder, chain: Interceptor.Chain) {
        builder
            .addHeader("x-api-key", apiKey)
            .addHeader("x-app-agent", "android $appVersion")
    }
}
