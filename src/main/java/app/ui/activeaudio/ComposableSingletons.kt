/*
 * Holds one shared composable lambda that takes a String and emits nothing.
 */
package app.ui.activeaudio

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    var lambda1: @Composable (String) -> Unit =
        {
        }
}
