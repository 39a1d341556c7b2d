package com.lormeria.shamir.feature.auth.ui.signup

import app.binding.SignupScreenBinding

// The sign-up screens name the views of the sign-up layout by their role; the binding holds them
// under its own field names.

/** The form, the main button and the footer text with its links. */
val SignupScreenBinding.formView get() = signupForm
val SignupScreenBinding.senOneView get() = signupForm
val SignupScreenBinding.btnSignup get() = signupButton
val SignupScreenBinding.footerText get() = bottomText

/** Back and close in the toolbar, and the layout whose hit area they widen. */
val SignupScreenBinding.toolbarBack get() = firstImage
val SignupScreenBinding.toolbarClose get() = secondImage
val SignupScreenBinding.stepIndicatorContainerLayout get() = contentLayout

/** The three step cards that slide in. */
val SignupScreenBinding.stepOneCard get() = firstCard
val SignupScreenBinding.stepTwoCard get() = secondCard
val SignupScreenBinding.stepThreeCard get() = thirdCard

/** The step indicator: three numbered circles and the two dividers between them. */
val SignupScreenBinding.textStep1IndicatorNumber get() = firstIndicatorText
val SignupScreenBinding.textStep2IndicatorNumber get() = secondIndicatorText
val SignupScreenBinding.textStep3IndicatorNumber get() = thirdIndicatorText
val SignupScreenBinding.logoImage get() = firstIndicatorDivider
val SignupScreenBinding.footerIcon get() = secondIndicatorDivider

/** The step the sign-up screen is on. */
val SenOneSignupViewModel.stepIndexData get() = stepIndex

/** Whether every field of the current step passes its validator (errors are shown). */
fun SignupFormView.isValid() = validate()

/** Marks the form as the SEN app's, which turns its field observers on. */
var SignupFormView.isSENApp: Boolean
    get() = app.livedata.ObserverFlags.isEnabled
    set(value) = setSENApp(value)

/** Turns the form card over to show its other side. */
fun SignupFormView.flipCard() {
    // Half a turn out, then the other side comes in from the opposite edge.
    animate().rotationY(90f).setDuration(150L).withEndAction {
        rotationY = -90f
        animate().rotationY(0f).setDuration(150L).start()
    }.start()
}
