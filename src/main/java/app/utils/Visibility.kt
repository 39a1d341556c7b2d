package app.utils

import app.ui4.visibilityOf

/** View.VISIBLE for true, View.GONE for false. */
fun Boolean.boolToVisibility(): Int = visibilityOf(this)
