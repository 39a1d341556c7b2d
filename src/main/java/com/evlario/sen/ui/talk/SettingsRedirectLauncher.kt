/*
 * Shows the settings-redirect dialog from a coroutine in the fragment's lifecycle scope, which is
 * cancelled when that lifecycle is destroyed.
 */
package com.evlario.sen.ui.talk

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class SettingsRedirectLauncher(
    private val fragment: TalkFragment,
    private val context: Context
) {
    fun launch() {
        fragment.lifecycleScope.launch {
            SettingsRedirectDialog(context, fragment).show()
        }
    }
}
