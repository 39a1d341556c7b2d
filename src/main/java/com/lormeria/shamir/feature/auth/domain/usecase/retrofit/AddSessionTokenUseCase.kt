package com.lormeria.shamir.feature.auth.domain.usecase.retrofit

import kotlinx.coroutines.flow.first
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import auth.session.SessionStore
import timber.log.Timber
import usecase.BaseUseCase

/**
 * This use case adds the session-token as a header to a request, so the backend can identify the user.
 */
class AddSessionTokenUseCase(
    private val userProfileRepository: SessionStore
) : BaseUseCase() {

    companion object

    internal open class NotLoggedInException(message: String = "Default message") : RuntimeException(message)

    private suspend fun addSessionToken(chain: Interceptor.Chain): Request {
        // Work out if the user is still logged in; without a session the header carries a placeholder token
        val loggedIn = userProfileRepository.observeLoggedIn().first() == true
        /**
         * When logged out, the request still goes out, carrying a placeholder token rather than no
         * header.
         */
        if (!loggedIn) {
            return chain
                .request()
                .newBuilder()
                .header("x-access-token", "Invalid token")
                .build()
        }

        /**
         * A logged-in state with no stored token falls back to another placeholder string.
         */
        val sessionToken = userProfileRepository.observeAccessToken().first() ?: "Not logged in"
        return chain
            .request()
            .newBuilder()
            .header("x-access-token", sessionToken)
            .build()
    }

    /**
     * Proceeds with the request carrying the session-token. Failures while proceeding are logged;
     * I/O failures are rethrown, other failures are answered with a synthetic 401 response.
     *
     * @param chain is type given by [Interceptor]
     */
    fun interceptRequest(chain: Interceptor.Chain): Response {
        // execute wraps the suspend steps, so this method stays usable from the non-suspending
        // interceptor call.
        return execute {
            val req = addSessionToken(chain)
            // I/O exceptions from proceed are rethrown; any other exception is turned into a 401
            // reply.
            return@execute try {
                chain.proceed(req)
            } catch (e: Exception) {
                Timber.e(e, "While processing interceptor Chain call: %s", chain.request().toString())
                if (e is IOException) throw e
                // The synthetic reply reuses the original request, not the one with the token
                // header.
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(401).header("content-type", "application/json")
                    .message("Request timeout")
                    .body("response-status-code: 401\ncontent-type: application/json".toResponseBody())
                    .build()
            }
        }
    }
}
