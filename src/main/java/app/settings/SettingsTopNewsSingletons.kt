/*
 * Supplies a fixed 24dp vertical gap as a LazyItemScope composable, so it can be passed directly
 * as item content in a lazy list.
 */
package app.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SettingsTopNewsSingletons {

    companion object {

        val TopNewsSpacer: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

}
