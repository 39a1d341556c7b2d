/*
 * Exposes one empty Koin module wrapped in a single-element list.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

class SecondaryFeatureModules {
    val module : Module = module {
    }

    val allModules : List<Module>
        get() = listOf(module)

}
