/*
 * Login flows call this after every server response, with a flag telling standard form login from
 * one-touch login; both branches on the response type have empty bodies.
 */
package app.auth

import app.analytics.AnalyticsManager
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse

class LoginAnalyticsUseCase(
    private val analyticsEventManager: AnalyticsManager,
) {
    fun trackLoginResult(response: AuthResponse?, isStandardLogin: Boolean) {
        // No events are sent for either outcome.
        when (response) {
            is AuthResponse.LoginSuccess -> {
            }
            else -> {
            }
        }
    }
}
