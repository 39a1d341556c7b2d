/*
 * Declares the Retrofit endpoints for authentication: login, registration, requesting an OTL
 * token, password reset, session renewal and one-touch login. Each endpoint is a suspend POST that
 * returns a Response wrapper, so a non-2xx status does not throw. Callers read the status code and
 * error body themselves, as parseLoginResponse and parseOtlTokenResponse do.
 */
package auth

import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.ForgotPasswordRequest
import com.lormeria.shamir.feature.auth.domain.api.model.LoginRequest
import com.lormeria.shamir.feature.auth.domain.api.model.OtlTokenRequest
import com.lormeria.shamir.feature.auth.domain.api.model.SignupRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    /**
     * Login, register, newSessionToken and oneTouchLogin all return LoginSuccess, so
     * parseLoginResponse can handle any of them.
     */
    @POST("v2/auth/login")
    suspend fun login(@Body request: LoginRequest): Response<AuthResponse.LoginSuccess>

    @POST("v2/auth/register")
    suspend fun register(@Body request: SignupRequest): Response<AuthResponse.LoginSuccess>

    @POST("v1/auth/requestOTLToken")
    suspend fun requestOtlToken(@Body request: OtlTokenRequest): Response<AuthResponse.RequestOtlTokenSuccess>

    @POST("v1/auth/resetPassword")
    suspend fun resetPassword(@Body request: ForgotPasswordRequest): Response<AuthResponse.OtherSuccess>

    /**
     * The renew token goes into the URL path, and Retrofit URL-encodes it there.
     */
    @POST("v2/auth/newSessionToken/{renewToken}")
    suspend fun newSessionToken(@Path("renewToken") renewToken: String): Response<AuthResponse.LoginSuccess>

    /**
     * The token is sent in the "otl" request header, not in the body.
     */
    @POST("v1/auth/oneTouchLogin")
    suspend fun oneTouchLogin(@Header("otl") token: String): Response<AuthResponse.LoginSuccess>
}
