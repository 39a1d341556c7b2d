/*
 * Provides a Koin module whose factory creates a new region list compose adapter on every lookup.
 */
package app.modules.core

import bratetix.RegionListComposeAdapter
import org.koin.core.module.Module
import org.koin.dsl.module

class CoreModules {
    val coreModule: Module = module {
        factory { RegionListComposeAdapter() }
    }

    val modules: List<Module>
        get() = listOf(coreModule)

    companion object {
        // Each call builds a separate instance with its own module.
        fun create(): CoreModules {
            return CoreModules()
        }
    }
}
