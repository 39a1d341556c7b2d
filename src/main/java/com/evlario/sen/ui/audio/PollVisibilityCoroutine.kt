/*
 * Sets the fragment's poll view visibility from a Boolean, converted through
 * DimensionUtils.toVisibility.
 */
package com.evlario.sen.ui.audio

import app.ui4.DimensionUtils

class PollVisibilityCoroutine(private val visible: Boolean, private val fragment: ActiveAudioFragment) {
    suspend fun invokeSuspend() {
        val visibility = DimensionUtils.toVisibility(visible)
        fragment.binding.pollView.visibility = visibility
    }
}
