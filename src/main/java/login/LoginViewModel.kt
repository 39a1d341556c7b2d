/*
 * Backs the email login screen by supplying the logo and email-error LiveData. It sends a
 * forgot-password request for the entered email. It also performs a manual login that, on success,
 * adds the device on the server before loading is turned on. Each request runs inside
 * operationWithProgressBar, and the response returned from the block is its result.
 */
package login

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsManager
import app.auth.LoginUseCase
import app.auth.usecase.ForgotPasswordUseCase
import app.auto.UpdateDeviceOnServerUseCase
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import com.lormeria.shamir.feature.auth.ui.login.BaseLoginViewModel
import com.evlario.sen.R
import kotlinx.coroutines.flow.first

class LoginViewModel(
    context: Context,
    private val useCaseLogin: LoginUseCase,
    private val forgotPassworUseCase: ForgotPasswordUseCase,
    private val updateDeviceOnServerUseCase: UpdateDeviceOnServerUseCase,
    private val userProfileRepository: UserProfileRepository,
    private val userRepository: UserRepository,
    private val analyticsEventManager: AnalyticsManager
) : BaseLoginViewModel() {
    /**
     * Holds the logo's drawable resource id.
     */
    override val titleId = MutableLiveData(R.drawable.sen_logo)


    /**
     * The email-error LiveData starts as an empty SpannableStringBuilder.
     */
    private val hintText = MutableLiveData(SpannableStringBuilder(""))
    /**
     * The getter always returns the same hintText instance, so values posted to either name are
     * seen by both.
     */
    override val emailError: MutableLiveData<SpannableStringBuilder>
        get() = hintText

    override fun forgotPasswordAsync() {
        operationWithProgressBar {
            // The email is null when loginModel has no value. onLoadingHidden fires only on
            // success, and the response is returned either way.
            val forgotPasswordResponse = forgotPassworUseCase.execute(loginModel.value?.email)
            if (forgotPasswordResponse.isSuccessful) {
                callbacks?.onLoadingHidden()
            }
            forgotPasswordResponse
        }
    }

    override fun loginAsync() {
        analyticsEventManager.trackLogInManually()
        operationWithProgressBar {
            // loginModel.value is passed as is, even when null. A failed response returns early,
            // so neither device registration nor setLoading(true) runs.
            val loginResponse = useCaseLogin.execute(loginModel.value)
            if (!loginResponse.isSuccessful)
                return@operationWithProgressBar loginResponse
            else {
                registerDevice()
            }
            callbacks?.setLoading(true)

            loginResponse
        }
    }


    // Adds this device on the server when the user is logged in and it was not added yet
    private suspend fun registerDevice() {
        // first() reads a single value from the flow. Anything other than true stops here, and the
        // device flag is left unchecked.
        val loggedIn = userProfileRepository.observeLoggedIn().first()
        if (loggedIn != true) return

        val alreadyAdded = userRepository.getIfDeviceAddedToServer()
        if (!alreadyAdded)
            updateDeviceOnServerUseCase.addDevice()
    }

}
