package com.evlario.sen.ui.audio

import extensions.toVisibility

internal class UpNextVisibilityCoroutine(
    private val isUpNextVisible: Boolean,
    private val fragment: ActiveAudioFragment
 ) {
     suspend fun run() {
        val upNextVisibility = isUpNextVisible.toVisibility()
        fragment.binding.upNextLayout.setVisibility(upNextVisibility)
        // The details layout always takes the opposite visibility, so exactly one of the two
        // layouts is shown at a time.
        val detailsVisibility = (!isUpNextVisible).toVisibility()
        fragment.binding.detailsLayout.setVisibility(detailsVisibility)
    }
}
