package com.lormeria.bardeen.core.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.Lifecycle
import app.lifecycle.FragmentLifecycleObserver
import java.lang.ref.WeakReference

/**
 * View Model for Bardeen, holds a weak reference handed over through
 * [FragmentLifecycleObserver].
 */
open class BardeenViewModel : ViewModel(), FragmentLifecycleObserver {
    /**
     * Weak so the view model does not keep its owner alive. It stays null until set.
     */
    private var ownerRef: WeakReference<Lifecycle>? = null

    override var lifecycleRef: WeakReference<Lifecycle>?
        get() = ownerRef
        set(reference) {
        ownerRef = reference
    }

}
