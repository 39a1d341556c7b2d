package app.network.interceptor

import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size

/**
 * Intercepts an image request on its way through the loading pipeline.
 */
interface Interceptor {

    /**
     * Intercepts a request.
     *
     * @return The [ImageResult] for the image request.
     */
    suspend fun intercept(chain: Chain): ImageResult

    /** The chain handed to an [Interceptor]. */
    interface Chain {

        /** The current [ImageRequest] for the image request. */
        val request: ImageRequest

        /** The requested size of the image. */
        val size: Size
    }
}
