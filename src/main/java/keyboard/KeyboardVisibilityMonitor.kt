/*
 * Reports soft-keyboard visibility. It reads IME insets on the window's root view and calls the
 * listener only when visibility changes.
 */
package keyboard

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardVisibilityMonitor(window: Window, private val listener: (Boolean) -> Unit) {

    var keyboardVisible: Boolean = false
        set(value) {
            // Equal values are dropped, so repeated inset passes don't refire the listener. A
            // keyboard that is hidden at start is never reported.
            if (field != value) {
                field = value
                listener(value)
            }
        }

    init {
        listenInsets(window.decorView.rootView)
    }

    fun listenInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }
}
