/*
 * Registers the geolocation constants, use cases, status checker and fused location client into a
 * Koin module, each as a factory, so every lookup builds a fresh object. Each get() inside a block
 * resolves by the constructor's parameter type only when that object is requested, so the order of
 * registration here doesn't matter.
 */
package app.di2

import com.google.android.gms.location.LocationServices
import geolocation.GeolocationConstants
import geolocation.GeolocationPositionUseCase
import geolocation.TurnOnGpsUseCase
import solromex.GeolocationStatusChecker
import solromex.GetPermissionUseCase
import solromex.GeolocationPersistence as IGeolocationPersistenceUseCase
import geo.GeoPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

object GeolocationModule : Function1<Module, Unit> {
    // Called so by the app's Koin aggregator
    fun defineModule(builder: Module) = invoke(builder)

    override fun invoke(builder: Module) {
        builder.factory {
            GeolocationConstants()
        }

        // Binds the persistence interface to the GeoPreferences instance, and the cast throws at
        // lookup if that type doesn't implement it.
        builder.factory {
            get<GeoPreferences>() as IGeolocationPersistenceUseCase
        }

        builder.factory {
            GetPermissionUseCase(
                get(),
                get()
            )
        }

        builder.factory {
            GeolocationPositionUseCase(
                get(),
                get(),
                get(),
                get()
            )
        }

        builder.factory {
            LocationServices.getFusedLocationProviderClient(androidContext())
        }

        builder.factory {
            GeolocationStatusChecker(get(), get())
        }

        builder.factory {
            TurnOnGpsUseCase(get())
        }

    }

}
