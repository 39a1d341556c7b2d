/*
 * Supplies the landing screen's auth view-model callbacks. Most overrides keep the inherited
 * behaviour or do nothing. Only phone submission adds work: it starts
 * ValidateTokenFailureCoroutine for the submitted phone.
 */
package com.evlario.sen.ui.landing

import androidx.lifecycle.lifecycleScope
import authui.BaseAuthViewModel
import kotlinx.coroutines.launch

class LandingViewModelCallbacks(private val activity: LandingActivity) : BaseAuthViewModel.ViewModelCallbacks {
    override fun setLoading(loading: Boolean) {

    }

    override suspend fun onLoginSubmitted() {
        super.onLoginSubmitted()
    }

    override suspend fun onSignUpSubmitted() {
        super.onSignUpSubmitted()
    }

    override suspend fun onForgotPassword() {
        super.onForgotPassword()
    }

    override suspend fun onPhoneSubmitted(phone: String) {
        super.onPhoneSubmitted(phone)

        // This runs after the inherited handler. The coroutine lives in the activity's
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        activity.lifecycleScope.launch(block = ValidateTokenFailureCoroutine(activity, phone))
    }

    override fun onOperationResult(operationResult: BaseAuthViewModel.OperationResult) {
    }

    override fun onProgressShown() {
        super.onProgressShown()
    }

    override fun onLoadingHidden() {
        super.onLoadingHidden()
    }

    override fun onError() {

    }

    override fun onResume() {
        super.onResume()
    }

}
