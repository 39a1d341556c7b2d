package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import b00.a
import geolocation.GeolocationConstants
import s00.a_2

/**
 * Lazy module delegate providing GeolocationConstants instance.
 */
internal class LazyBaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any)?
) : () -> GeolocationConstants {
    /**
     * Resolved on each invoke through the component's container, passing the optional qualifier
     * and parameters unchanged.
     */
    override fun invoke(): GeolocationConstants =
        callbacks.a().g(GeolocationConstants::class, qualifier, parameters)
}
