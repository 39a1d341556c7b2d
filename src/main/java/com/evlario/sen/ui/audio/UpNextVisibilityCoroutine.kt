/*
 * Shows exactly one of the up-next and details layouts: whichever the flag selects, with the other
 * given the opposite visibility.
 */
package com.evlario.sen.ui.audio

import app.ui4.visibilityOf

internal class UpNextVisibilityCoroutine(
    private val isUpNextVisible: Boolean,
    private val fragment: ActiveAudioFragment
 ) {
     suspend fun run() {
        val upNextVisibility = visibilityOf(isUpNextVisible)
        fragment.binding.upNextLayout.setVisibility(upNextVisibility)
        val detailsVisibility = visibilityOf(!isUpNextVisible)
        fragment.binding.detailsLayout.setVisibility(detailsVisibility)
    }
}
