/*
 * Auth view-model callbacks for the settings screen, most of which only run the interface defaults
 * or do nothing. Login submission, forgotten password and token-validation failure each run the
 * default first. Each then launches the matching settings coroutine in the fragment's
 * lifecycleScope, so the callback returns without waiting and the work is cancelled with that
 * scope.
 */
package com.evlario.sen.ui.settings

import androidx.lifecycle.lifecycleScope
import authui.BaseAuthViewModel
import kotlinx.coroutines.launch

class SettingsListener(private val fragment: SettingsFragment) :
    BaseAuthViewModel.ViewModelCallbacks {
    override fun onProgressShown() {
        super.onProgressShown()
    }

    /**
     * Loading changes are ignored here, as are the error and operation-result callbacks below.
     */
    override fun setLoading(loading: Boolean) {}

    override suspend fun onLoginSubmitted() {
        super.onLoginSubmitted()
        fragment.lifecycleScope.launch {
            settingsLoginSubmitted(fragment)
        }
    }

    override fun onLoadingHidden() {
        super.onLoadingHidden()
    }

    override fun onResume() {
        super.onResume()
    }

    override suspend fun onSignUpSubmitted() {
        super.onSignUpSubmitted()
    }

    override suspend fun onForgotPassword() {
        super.onForgotPassword()

        fragment.lifecycleScope.launch {
            settingsForgotPassword(fragment)
        }
    }

    override suspend fun validateTokenFailure(message: String) {
        super.validateTokenFailure(message)

        fragment.lifecycleScope.launch {
            // The failure message is handed on unchanged and becomes the toast text.
            tokenFailureCoroutine(fragment, message)
        }
    }

    override fun onError() {}

    override fun onOperationResult(operationResult: BaseAuthViewModel.OperationResult) {}
}
