package app.extensions

import android.view.View
import app.ui4.DimensionUtils

/** Shows the view (animated, as DimensionUtils does for the toolbar views). */
fun View.show() = DimensionUtils.show(this)

/** Hides the view (animated, gone). */
fun View.hide() = DimensionUtils.hide(this)
