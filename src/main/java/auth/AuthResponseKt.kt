/*
 * Turns Retrofit responses into AuthResponse values and those into OperationResult. A parse
 * function returns the body on success; otherwise it uses Gson to decode the error body as a
 * Failure and stamps the HTTP code on it. toFailureResult then maps a Failure to an unsuccessful
 * result, null to defaultFrom, and anything else to a default OperationResult.
 */
package auth

import authui.BaseAuthViewModel.OperationResult
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.google.gson.GsonBuilder

internal fun AuthResponse?.toResult(code: Int): OperationResult = toFailureResult(code)

// Only failures carry the HTTP status code.
fun AuthResponse.withStatusCode(statusCode: Int) = this.also {
    (it as? AuthResponse.Failure)?.responseStatusCode = statusCode
}

// Error bodies are parsed as AuthResponse.Failure.
internal fun retrofit2.Response<AuthResponse.RequestOtlTokenSuccess>.parseOtlTokenResponse(): AuthResponse? =
    if(this.isSuccessful){
        this.body()
    }else{
        // Gson returns null when the error body is null or empty, which later leads to
        // defaultFrom, while malformed JSON throws out of this function.
        GsonBuilder().create().fromJson(this.errorBody()?.string(), AuthResponse.Failure::class.java)?.withStatusCode(
            this.code())
    }?.withStatusCode(this.code())

internal fun retrofit2.Response<AuthResponse.LoginSuccess>.parseLoginResponse(): AuthResponse? =
    if(this.isSuccessful){
        this.body()
    }else{
        GsonBuilder().create().fromJson(this.errorBody()?.string(), AuthResponse.Failure::class.java)?.withStatusCode(
            this.code())
    }?.withStatusCode(this.code())

/**
 * Example: a Failure with a null errorMessage and responseStatusCode 401, called with 401, gives
 * OperationResult(false, 401, "", 401).
 */
fun <T : AuthResponse> T?.toFailureResult(statusCode: Int): OperationResult = when (this) {
    is AuthResponse.Failure -> OperationResult(false, statusCode,
        this.errorMessage ?: "", this.responseStatusCode)
    null -> OperationResult.defaultFrom(statusCode)
    else -> OperationResult()
}
