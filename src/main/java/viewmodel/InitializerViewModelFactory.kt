/*
 * Creates a view model by running each initializer whose class equals the requested class exactly,
 * passing the extras through. A registration for a subclass or superclass does not match, and no
 * match throws IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider.Factory

class InitializerViewModelFactory(
    private vararg val initializers: Initializer<*>
) : Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var initializer: ViewModel? = null
        // Every initializer registered for the class is run; the last one decides the result.
        initializers.forEach {
            if (it.clazz == modelClass) initializer = it.initializer.invoke(extras) as? T
        }
        return if (initializer != null) initializer as T else throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
