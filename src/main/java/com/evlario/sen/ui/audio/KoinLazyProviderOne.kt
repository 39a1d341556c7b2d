/*
 * Resolves a PodcastDao from the Koin scope of the given ComponentCallbacks as a zero-argument
 * function, so the lookup, with its optional qualifier and parameters, waits until invoke is
 * called.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.db.PodcastDao
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinLazyProviderOne(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Lambda<PodcastDao>(0), Function0<PodcastDao> {
    override fun invoke(): PodcastDao {
        return callbacks.getKoinScope().get(PodcastDao::class, qualifier, parameters)
    }
}
