/*
 * Base view model for the landing screen. Subclasses implement OTP requests and email submission.
 */
package app.auth.landing

import androidx.lifecycle.MutableLiveData
import authui.BaseAuthViewModel

abstract class LandingViewModel : BaseAuthViewModel() {
    val resendCountdown = MutableLiveData<Long>()

    open abstract fun requestOtp(email: String)

    open abstract fun submitEmail(email : String)


}
