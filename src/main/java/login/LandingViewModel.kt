/*
 * Drives one-touch login for the landing screen. It either exchanges a one-touch token or requests
 * a token for an email through the login use case. Outcomes are reported through the optional
 * callbacks. After a successful login, it adds the device on the server if that has not happened
 * yet.
 */
package login

import app.analytics.AnalyticsManager
import app.auth.LoginUseCase
import app.auto.UpdateDeviceOnServerUseCase
import landing.BaseLandingViewModel
import app.user.repository.UserProfileRepository
import app.user.repository.UserRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class LandingViewModel(
    private val useCaseLogin: LoginUseCase,
    private val updateDeviceOnServerUseCase: UpdateDeviceOnServerUseCase,
    private val userProfileRepository: UserProfileRepository,
    private val userRepository: UserRepository,
    private val analyticsEventManager: AnalyticsManager
) :
    BaseLandingViewModel() {

    /**
     * A failed response is returned at once, so device registration and the callbacks are skipped.
     * On success, registerDevice suspends until the logged-in check and any device add finish, and
     * only then do the callbacks run.
     */
    override fun requestOneTouchLogin(otl: String) {
        operationWithoutProgressBar {
            val loginResponse = useCaseLogin.executeRequestOneTouchLogin(otl)
            if (!loginResponse.isSuccessful)
                return@operationWithoutProgressBar loginResponse
            else{
                registerDevice()
            }
            callbacks?.onError()
            // Waits 2000 ms before turning loading on. The block's last expression, the response,
            // is its result.
            delay(2000)
            callbacks?.setLoading(true)
            loginResponse
        }
    }

    override fun requestOtlTokenAsync(email: String?) {
        // The sign-in event is tracked before the request is launched, whatever its outcome.
        analyticsEventManager.trackSenOneSignIn()
        operationWithProgressBar {
            val requestLoginResponse = useCaseLogin.executeRequestOtlToken(email)
            if (requestLoginResponse.isSuccessful) {
                callbacks?.onResume()
            } else if (requestLoginResponse.errorMessage.isEmpty())
                callbacks?.onProgressShown()
            requestLoginResponse
        }
    }

    // Adds this device on the server when the user is logged in and it was not added yet
    private suspend fun registerDevice() {
        // first() takes only the flow's current value. A null or false value returns without
        // reading the device flag.
        val loggedIn = userProfileRepository.observeLoggedIn().first()
        if (loggedIn != true) return

        val alreadyAdded = userRepository.getIfDeviceAddedToServer()
        if (!alreadyAdded)
            updateDeviceOnServerUseCase.addDevice()
    }


}
