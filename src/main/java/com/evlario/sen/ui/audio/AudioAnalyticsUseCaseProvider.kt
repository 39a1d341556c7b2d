/*
 * Looks up an AudioAnalyticsUseCase from the Koin container reached through the given component
 * callbacks, every time the provider is invoked.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.audio.usecase.AudioAnalyticsUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * a Provider for [AudioAnalyticsUseCase]
 */
class AudioAnalyticsUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> AudioAnalyticsUseCase {
    /**
     * The qualifier and parameters go straight to Koin; null means none.
     */
    override fun invoke(): AudioAnalyticsUseCase = callbacks.getKoin().get(qualifier = qualifier, parameters = parameters)
}
