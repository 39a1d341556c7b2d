/*
 * Abstract login view model holding LiveData for the title resource id, the email and password
 * error text, and the form's model, which starts null. Subclasses supply init and submit.
 */
package com.lormeria.shamir.feature.auth.ui.login

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import authui.BaseAuthViewModel

abstract class LoginViewModel : BaseAuthViewModel() {

    open val titleId = MutableLiveData<Int>()
    open val emailError = MutableLiveData<SpannableStringBuilder>()
    open val passwordError = MutableLiveData<SpannableStringBuilder>()

    val loginModel = MutableLiveData<LoginFormView.LoginModel?>(null)

    abstract fun onSubmit()

    abstract fun onInit()
}
