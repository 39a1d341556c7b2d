package extensions

import androidx.annotation.IdRes
import com.google.android.material.snackbar.Snackbar

/** Shows the snackbar above the view [viewId] (e.g. the bottom bar) instead of at the screen edge. */
fun Snackbar.anchorTo(@IdRes viewId: Int): Snackbar = setAnchorView(viewId)
