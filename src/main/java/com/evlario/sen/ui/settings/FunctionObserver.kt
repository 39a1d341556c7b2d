/*
 * LiveData Observer that passes each changed value straight to a wrapped function. Equality and
 * hashing both come from that function, so two observers around one function count as one.
 */
package com.evlario.sen.ui.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        this.function(value)
    }

    // Two observers are equal when they wrap equal functions
    override fun equals(other: Any?): Boolean {
        // Null, or an Observer that is not a FunctionAdapter, is never equal, because it has no
        // delegate to compare.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
