/*
 * A (Boolean) -> Unit callback that drops every value it gets.
 */
package com.evlario.sen.ui.audio

object NoOpBooleanCallback : Function1<Boolean, Unit> {
    fun onValue(value: Boolean) {
        // intentionally ignores the value
    }

    override fun invoke(p1: Boolean) {
        onValue(p1)
    }
}
