/*
 * Hides the view and frees its layout space by setting it to GONE.
 */
package viewext

import android.view.View

fun View.gone() {
    visibility = View.GONE
}
