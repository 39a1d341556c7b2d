package com.lormeria.shamir.feature.auth.ui.login

/**
 * E-mail and password sign-in: submitting the form logs in, the form's second button asks for a
 * password reset.
 */
abstract class BaseLoginViewModel : LoginViewModel() {

    abstract fun loginAsync()

    abstract fun forgotPasswordAsync()

    override fun onSubmit() = loginAsync()

    // Nothing to load before the form shows
    override fun onInit() {}
}
