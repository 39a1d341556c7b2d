package com.evlario.sen.ui.login

import app.binding.ScreenBindingBase

// The sign-in screen names the views of fragment_sen_one_login by their role; the binding holds
// them under its own field names.

/** The e-mail and password form, the sign-in button and the forgot-password button. */
val ScreenBindingBase.loginForm get() = formView
val ScreenBindingBase.btnSignIn get() = secondButton
val ScreenBindingBase.btnForgotPassword get() = firstButton
