/*
 * Adapts a ViewModel-building function into a supplier of ViewModelProvider.Factory and builds a
 * new factory through viewModelFactory on each call.
 */
package ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Wraps [factoryProducer] in viewModelFactory
 */
internal class FactoryProducer(private val factoryProducer: Function0<ViewModel>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return viewModelFactory(factoryProducer)
    }
}
