/*
 * Registers a new account from the signup form state and parses the reply with the same parser
 * used for login. It returns null when no form state is given.
 */
package app.auth.usecase

import auth.AuthApi
import auth.parseLoginResponse
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SignupRequest
import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView
import org.threeten.bp.format.DateTimeFormatter

open class SignupWithServerUseCase(
    private val authService: AuthApi
) {

    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/mm/yyyy")

    suspend fun execute(signupModel: SignupFormView.SignupFormState?): AuthResponse? {
        return signupModel?.let {
            // First and last names are joined by one space into a single name, and the year of
            // birth is passed through as given.
            val request = SignupRequest(
                name = "${it.firstName} ${it.lastName}",
                email = it.email,
                password = it.password,
                yearOfBirth = it.yob
            )
            val response = authService.register(request)
            response?.parseLoginResponse()
        }
    }


}
