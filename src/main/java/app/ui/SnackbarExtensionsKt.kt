package app.ui

import android.view.Gravity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import app.ui4.dpToPx

@Suppress("MagicNumber")
fun Snackbar.setBottomOffset(bottomOffset: Int) {
    val params = this.E().layoutParams
    // Only applies when the snackbar view sits in a CoordinatorLayout; otherwise the offset is
    // ignored.
    if (params is CoordinatorLayout.f_2) {
        params.p(bottomOffset)
        params.d = Gravity.TOP
        params.c = Gravity.TOP
        // Bottom margin is fixed at 20dp regardless of bottomOffset.
        params.bottomMargin = 20.dpToPx()
        this.E().layoutParams = params
    }
}
