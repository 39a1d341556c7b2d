/*
 * Adds the three step-label holders and a stepIndex, starting at 0, that the sign-up fragment
 * drives.
 */
package com.lormeria.shamir.feature.auth.ui.signup

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData

abstract class SenOneSignupViewModel : BaseSignupViewModel() {
    open val step1Label = MutableLiveData<SpannableStringBuilder>()
    open val step2Label = MutableLiveData<SpannableStringBuilder>()
    open val step3Label = MutableLiveData<SpannableStringBuilder>()
    open val stepIndex = MutableLiveData<Int>(0)
    /**
     * Overrides the base formModel, so base code such as updateBirthYear reads and writes this
     * instance through the overridden property.
     */
    override val formModel = MutableLiveData<SignupFormView.SignupFormState?>(null)
}
