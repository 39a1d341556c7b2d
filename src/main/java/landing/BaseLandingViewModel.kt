package landing

import app.auth.landing.LandingViewModel

/**
 * One-time-link sign-in: the e-mail form asks for a link ([requestOtlTokenAsync]); the token the
 * link brings back signs the user in ([requestOneTouchLogin]).
 */
abstract class BaseLandingViewModel : LandingViewModel() {

    abstract fun requestOneTouchLogin(otl: String)

    abstract fun requestOtlTokenAsync(email: String?)

    // The screens hand the link's token in here
    override fun requestOtp(email: String) = requestOneTouchLogin(email)

    override fun submitEmail(email: String) = requestOtlTokenAsync(email)
}
