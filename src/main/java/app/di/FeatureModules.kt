/*
 * Registers Koin definitions: a single time-ago formatter, and a factory that builds a new region
 * geolocation delegate, resolved as SectionModel, on every request.
 */
package app.di

import app.model.SectionModel
import app.region.RegionGeolocationDelegate
import solromex.GeolocationPersistence
import time.TimeAgoFormatter
import org.koin.core.module.Module
import org.koin.dsl.module

class FeatureModules {
    val primaryModule : Module = module {
        single { TimeAgoFormatter() }
        factory<SectionModel> {
            RegionGeolocationDelegate(get(GeolocationPersistence::class, null, null))
        }
    }

    val secondaryModule : Module = module {
    }

    /**
     * The empty secondary module is listed before the primary one.
     */
    val modules : List<Module>
        get() = listOf(secondaryModule,primaryModule)
}
