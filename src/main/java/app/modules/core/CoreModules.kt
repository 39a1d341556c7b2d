package app.modules.core

import bratetix.RegionListComposeAdapter

class CoreModules {
    val coreModule: q00.a_2 = w00.b_2.b(false, { module: q00.a_2 ->
        val definition = n00.a_2<RegionListComposeAdapter>(
            t00.c_2.e.a(),
            RegionListComposeAdapter::class,
            null,
            { _: u00.a_2, _: r00.a_2 -> RegionListComposeAdapter() },
            n00.d_2.Factory,
            emptyList()
        )
        // A fresh adapter is built on every lookup because the definition is a factory, not a
        // singleton, so no instance is shared between screens.
        val factory = o00.a_2(definition)
        module.f(factory)
        Pair(module, factory)
    }, 1, null)

    val modules: List<q00.a_2>
        get() = listOf(coreModule)

    companion object {
        fun create(): CoreModules {
            return CoreModules()
        }
    }
}
