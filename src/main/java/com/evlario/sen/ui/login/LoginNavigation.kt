package com.evlario.sen.ui.login

import androidx.fragment.app.Fragment

fun Fragment.showLoginFragment(
    fragment: Fragment
) {
    // The new fragment shares this fragment's arguments Bundle, so later writes to it show up in
    // both.
    fragment.arguments = arguments
    (activity as? LoginActivity)?.showFragment(fragment)
}

fun Fragment.showLoginFragmentWithEmail(
    fragment: Fragment,
    emailText: String?
) {
    fragment.arguments = arguments
    // A null current bundle means the email is silently dropped.
    fragment.arguments?.putString("emailText", emailText)
    (activity as? LoginActivity)?.showFragment(fragment)
}

/** Shows [next] in the login activity in place of [fragment], which hands on its arguments. */
fun navigateToLogin(fragment: Fragment, next: Fragment) = fragment.showLoginFragment(next)
