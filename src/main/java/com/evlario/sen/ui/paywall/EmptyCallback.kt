/*
 * A single shared no-argument callback whose invocation does nothing.
 */
package com.evlario.sen.ui.paywall

object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
