/*
 * Builds a LandingSenOneFragment whose arguments carry two string extras from the intent plus the
 * given token, then asks the activity to show it.
 */
package com.evlario.sen.ui.login

import android.content.Intent
import androidx.core.os.bundleOf
import login.LandingSenOneFragment

class LoginHandleIntentCoroutine(private val intent: Intent, private val token: String, private val activity: LoginActivity) {
    fun handleIntent() {
        val fragment = LandingSenOneFragment()
        // A missing intent extra becomes a null value in the bundle.
        fragment.arguments = bundleOf(
            "stream_key" to intent.getStringExtra("stream_key"),
            "login_identifier" to intent.getStringExtra("login_identifier"),
            "otl_token" to token
        )

        activity.showFragment(fragment)
    }
}
