/*
 * Opens the app settings for the fragment only when the dialog result is true.
 */
package com.evlario.sen.ui.talk

import android.content.Context

internal class SettingsRedirectCallback(
    private val fragment: TalkFragment,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            openAppSettingsOf(fragment, context)
        }
    }
}
