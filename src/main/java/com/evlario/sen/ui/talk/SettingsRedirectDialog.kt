/*
 * Shows a confirm dialog with a localized title and message and settings and cancel buttons, and
 * opens app settings when the user confirms.
 */
package com.evlario.sen.ui.talk

import android.content.Context
import com.evlario.sen.R
import app.ui.BaseActivity

internal class SettingsRedirectDialog(
    private val context: Context,
    private val fragment: TalkFragment
) {
    fun show() {
        // If the context is not a BaseActivity, no dialog is shown.
        if (context is BaseActivity) {
            context.showConfirmDialog(
                context.resources?.getString(R.string.geo_enable_dialog_title) ?: "",
                context.resources?.getString(R.string.sen_talk_dialog_message) ?: "",
                R.string.accessibility_settings,
                R.string.cancel,
                SettingsRedirectCallback(fragment, context)
            )
        }
    }
}
