/*
 * Adapts a SubscriptionFragment into a no-argument function that forwards every call to
 * handleWidgetOverlayClick.
 */
package com.evlario.sen.ui.paywall

class FragmentCallback(private val fragment: SubscriptionFragment) : () -> Unit {
    fun invokeFragment() {
        fragment.handleWidgetOverlayClick()
    }
    override fun invoke() {
        invokeFragment()
    }
}
