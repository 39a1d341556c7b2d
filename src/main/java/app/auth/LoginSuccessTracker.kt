/*
 * Records an account-creation event through the analytics manager only when the response is a
 * successful login; null and every other response type are ignored.
 */
package app.auth

import app.analytics.AnalyticsManager
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse

class LoginSuccessTracker(
    private val analyticsEventManager: AnalyticsManager,
) {
    fun trackLoginSuccess(response: AuthResponse?) {
        when (response) {
            is AuthResponse.LoginSuccess -> {
                analyticsEventManager.trackCreateAccount()
            }
            else -> {
            }
        }
    }
}
