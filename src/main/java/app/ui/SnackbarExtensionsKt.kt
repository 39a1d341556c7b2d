/*
 * Moves a Snackbar inside a CoordinatorLayout so it sits above the view whose ID is passed as
 * bottomOffset, 20 dp clear of it; other layouts are left unchanged.
 */
package app.ui

import android.view.Gravity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import app.ui4.dpToPx

@Suppress("MagicNumber")
fun Snackbar.setBottomOffset(bottomOffset: Int) {
    val params = this.view.layoutParams
    if (params is CoordinatorLayout.LayoutParams) {
        params.anchorId = bottomOffset
        params.anchorGravity = Gravity.TOP
        params.gravity = Gravity.TOP
        params.bottomMargin = 20.dpToPx()
        this.view.layoutParams = params
    }
}
