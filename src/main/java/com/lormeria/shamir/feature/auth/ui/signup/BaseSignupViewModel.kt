/*
 * Base sign-up view model that holds a step value and a nullable form state, leaves submitForm to
 * subclasses, and lets updateBirthYear replace the form state.
 */
package com.lormeria.shamir.feature.auth.ui.signup

import androidx.lifecycle.MutableLiveData
import authui.BaseAuthViewModel

abstract class BaseSignupViewModel : BaseAuthViewModel() {

    open val step = MutableLiveData<Int>()
    open val formModel = MutableLiveData<SignupFormView.SignupFormState?>(null)

    abstract suspend fun submitForm()

    /**
     * Replaces the form state with a copy whose yob is the year as text, so observers see a new
     * value; nothing happens while formModel is null, and a null year is stored as the text
     * "null", which toIntOrNull later reads back as null.
     */
    open fun updateBirthYear(year: Int?) {
        formModel.value?.let {
            formModel.value = it.copy(yob = year.toString())
        }
    }
}
