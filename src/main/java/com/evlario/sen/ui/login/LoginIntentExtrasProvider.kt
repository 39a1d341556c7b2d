/*
 * Returns the activity intent's extras bundle, or else throws IllegalStateException. A null intent
 * gives the "null Intent" message; an intent without extras gives the "null extras" message.
 */
package com.evlario.sen.ui.login

import android.app.Activity
import android.os.Bundle

class LoginIntentExtrasProvider(private val activity: Activity): () -> Bundle {
    override fun invoke(): Bundle {
        val intent = activity.intent
        val extras = if (intent != null) {
            intent.extras ?: throw IllegalStateException(
                "Activity $activity has null extras in $intent")
        } else {
            null
        }
        return extras ?: throw IllegalStateException("Activity $activity has a null Intent")
    }
}
