package token

import app.auth.usecase.RenewTokenUseCase
import app.auth.usecase.UserProfileUseCase
import com.lormeria.shamir.feature.auth.domain.usecase.retrofit.AddSessionTokenUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request with the session token (x-access-token). A 401 reply means the session
 * ran out: the token is renewed once and the request sent again with the new one.
 */
class SessionTokenInterceptor(
    private val addSessionTokenUseCase: AddSessionTokenUseCase,
    private val renewTokenUseCase: RenewTokenUseCase,
    private val userProfileUseCase: UserProfileUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = addSessionTokenUseCase.interceptRequest(chain)
        if (response.code != 401 || !runBlocking { runCatching { renewTokenUseCase.execute() }.getOrDefault(false) }) {
            return response
        }
        response.close()
        return addSessionTokenUseCase.interceptRequest(chain)
    }
}
