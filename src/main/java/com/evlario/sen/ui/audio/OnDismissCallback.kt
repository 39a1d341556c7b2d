package com.evlario.sen.ui.audio

/**
 * dummy callback for a dialog
 */
object OnDismissCallback : (Boolean) -> Unit {
    /**
     * The dismissed flag is ignored, so closing the dialog has no further effect.
     */
    override fun invoke(dismissed: Boolean) {
    }
}
