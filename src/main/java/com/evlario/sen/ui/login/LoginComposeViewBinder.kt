/*
 * Lets a ComposeView act as a Boolean? function. Each call resets its themed alert content and
 * makes the view visible or gone according to the activity's alert state.
 */
package com.evlario.sen.ui.login

import android.view.View
import androidx.compose.ui.platform.ComposeView

class LoginComposeViewBinder(private val view: ComposeView, private val activity: LoginActivity): (Boolean?) -> Unit {

    fun updateView(isVisible: Boolean?) {
        view.setContent {
            LoginComposeContent(activity).content()
        }
        view.visibility = if (activity.alertVisibleState.value == true) View.VISIBLE else View.GONE
    }

    override fun invoke(isVisible: Boolean?) {
        updateView(isVisible)
    }
}
