package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import b00.a
import geolocation.TurnOnGpsUseCase
import s00.a_2

/**
 * Lazy module delegate providing TurnOnGpsUseCase instance.
 */
internal class LazyPlaybackProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any)?
) : () -> TurnOnGpsUseCase {
    /**
     * A fresh lookup on each invoke, with the given qualifier and parameters.
     */
    override fun invoke(): TurnOnGpsUseCase =
        callbacks.a().g(TurnOnGpsUseCase::class, qualifier, parameters)
}
