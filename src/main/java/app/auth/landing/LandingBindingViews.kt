package app.auth.landing

import app.binding.SignUpBindingBase

// The landing screens name the views of fragment_sen_one_landing by their role; the binding holds
// them under its own field names.

/** The e-mail field and its layout. */
val SignUpBindingBase.emailText get() = emailInput
val SignUpBindingBase.emailInputLayout get() = emailLayout
val SignUpBindingBase.LandingEmailEt get() = emailInput

/** The three images that slide in when the screen opens. */
val SignUpBindingBase.animatedView1 get() = firstImage
val SignUpBindingBase.animatedView2 get() = secondImage
val SignUpBindingBase.animatedView3 get() = thirdImage

/** Title, subtitle and the "sign up" prompt. */
val SignUpBindingBase.LandingTitle get() = firstText
val SignUpBindingBase.LandingSubtitle get() = secondText
val SignUpBindingBase.signUpPromptText get() = thirdText

/** The buttons: log in (validated), next and continue (with the e-mail), sign up and help. */
val SignUpBindingBase.btnLogin get() = firstButton
val SignUpBindingBase.nextButton get() = secondButton
val SignUpBindingBase.signUpButton get() = thirdButton
val SignUpBindingBase.continueButton get() = fourthButton
val SignUpBindingBase.helpButton get() = fifthButton

/** The close icon and the layout whose hit area it widens. */
val SignUpBindingBase.toolbarClose get() = icon
val SignUpBindingBase.stepIndicatorContainerLayout get() = rootLayout

/** The four states of the one-time-link form: loading, code sent, error and signed in. */
val SignUpBindingBase.LandingFormShimmer get() = firstGroup
val SignUpBindingBase.LandingOtpForm get() = secondGroup
val SignUpBindingBase.LandingSenOneErrorContainer get() = thirdGroup
val SignUpBindingBase.LandingSuccessContainer get() = fourthGroup

/** The view model the layout binds; setting it schedules a rebind. */
var SignUpBindingBase.viewModel: LandingViewModel?
    get() = mViewModel
    set(value) = setViewModel(value)
