/*
 * Builds a factory that ignores modelClass and returns the value from create cast to the requested
 * type, throwing IllegalArgumentException when the cast gives null.
 */
package ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun <VM> viewModelFactory(create: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return (create.invoke() as? T) ?: throw IllegalArgumentException("Unknown viewmodel class!")
        }
    }
