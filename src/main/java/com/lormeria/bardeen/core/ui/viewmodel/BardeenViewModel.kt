package com.lormeria.bardeen.core.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.o_2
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
    private var ownerRef: WeakReference<o_2>? = null

    override fun getLifecycleRef(): WeakReference<o_2>? = ownerRef

    override fun setLifecycleRef(reference: WeakReference<o_2>?) {
        ownerRef = reference
    }

}
