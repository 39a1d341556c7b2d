package com.evlario.sen.ui.paywall

import u0.g2_2

class SelectedActionCallback(
    private val onTrue: () -> Unit,
    private val onFalse: () -> Unit,
    private val subscribedState: g2_2<Boolean>,
) : () -> Unit {
    /**
     * The flag is read at click time, not at construction. A null value counts as not selected and
     * runs onFalse.
     */
    fun invokeSelected() {
        val selected = SubscriptionFragment.readSelectedFlag(subscribedState)
        val callback = if (selected == true) onTrue else onFalse
        callback()
    }
    override fun invoke() {
        invokeSelected()
    }
}
