package app.network.interceptor

import request.HttpRequest
import request.HttpResponse
import size.ImageSize

/**
 * Intercepts an image request on its way through the loading pipeline.
 */
interface Interceptor {

    /**
     * Intercepts a request.
     *
     * @return The [HttpResponse] for the image request.
     */
    suspend fun intercept(chain: Chain): HttpResponse

    /** The chain handed to an [Interceptor]. */
    interface Chain {

        /** The current [HttpRequest] for the image request. */
        val request: HttpRequest

        /** The requested size of the image. */
        val size: ImageSize
    }
}
