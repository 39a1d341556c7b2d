/*
 * Resolves a ProfileRepository from the Koin scope of the given ComponentCallbacks as a
 * zero-argument function; the lookup runs when invoke is called, not when the provider is built.
 */
package com.evlario.sen.ui.audio

import android.content.ComponentCallbacks
import app.dao.ProfileRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KoinLazyProviderTwo(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) : Lambda<ProfileRepository>(0), Function0<ProfileRepository> {
    override fun invoke(): ProfileRepository {
        return callbacks.getKoinScope().get(ProfileRepository::class, qualifier, parameters)
    }
}
