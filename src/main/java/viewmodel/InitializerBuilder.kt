/*
 * Collects one initializer per addInitializer call and wraps them in a factory. Several
 * initializers for one class are all kept, and the factory runs each of them.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider.Factory
import kotlin.reflect.KClass

class InitializerBuilder internal constructor() {

    private val initializers = mutableListOf<Initializer<*>>()

    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (extras: CreationExtras) -> T
    ) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    internal fun build(): Factory = InitializerViewModelFactory(*initializers.toTypedArray())
}
