/*
 * Adapts a plain Kotlin function to a LiveData Observer, passing each changed value to that
 * function.
 */
package com.evlario.sen.ui.audio

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * observer using a def function
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }
    override fun getFunctionDelegate(): Function<*> = function
    /**
     * Two observers are equal when they wrap the same function, and hashCode follows the same
     * function, so a new wrapper matches an earlier one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*>
            && other is FunctionAdapter
            && getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
