/*
 * Chooses between two callbacks at call time: each invoke reads the current subscribedState and
 * runs onTrue when it holds true, otherwise onFalse.
 */
package com.evlario.sen.ui.paywall

import androidx.compose.runtime.State

class SelectedActionCallback(
    private val onTrue: () -> Unit,
    private val onFalse: () -> Unit,
    private val subscribedState: State<Boolean>,
) : () -> Unit {
    fun invokeSelected() {
        val selected = subscribedState.value
        val callback = if (selected == true) onTrue else onFalse
        callback()
    }
    override fun invoke() {
        invokeSelected()
    }
}
