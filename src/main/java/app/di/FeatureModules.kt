package app.di

import app.model.SectionModel
import app.region.RegionGeolocationDelegate
import solromex.GeolocationPersistence
import time.TimeAgoFormatter

class FeatureModules {
    val primaryModule : q00.a_2 = w00.b_2.b(false, { module: q00.a_2 ->
        val registry = t00.c_2.e
        val formatterDefinition = n00.a_2<TimeAgoFormatter>(
            registry.a(),
            TimeAgoFormatter::class,
            null,
            { _: u00.a_2, _: r00.a_2 -> TimeAgoFormatter() },
            n00.d_2.Singleton,
            emptyList()
        )
        val formatterFactory = o00.e_2(formatterDefinition)
        module.f(formatterFactory)
        // The singleton is also passed to g only when the module's e check holds.
        if (module.e()) {
            module.g(formatterFactory)
        }
        Pair(module, formatterFactory)
        val delegateDefinition = n00.a_2<SectionModel>(
            registry.a(),
            SectionModel::class,
            null,
            { scope: u00.a_2, _: r00.a_2 ->
                RegionGeolocationDelegate(scope.g(GeolocationPersistence::class, null, null))
            },
            n00.d_2.Factory,
            emptyList()
        )
        // Factory kind: each lookup builds a new delegate.
        val delegateFactory = o00.a_2(delegateDefinition)
        module.f(delegateFactory)
        Pair(module, delegateFactory)
    }, 1, null)

    val secondaryModule : q00.a_2 = w00.b_2.b(false, { _: q00.a_2 ->
    }, 1, null)

    val modules : List<q00.a_2>
        get() = listOf(secondaryModule,primaryModule)
}
