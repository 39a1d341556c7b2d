/*
 * Accepts a Boolean and discards it, serving as an empty callback.
 */
package com.evlario.sen.ui.landing

internal object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        accept(p1)
    }

    fun accept(value: Boolean) {}
}
