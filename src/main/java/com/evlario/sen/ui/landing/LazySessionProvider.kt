/*
 * Supplies a UserRepository from the Koin container reached through the given component callbacks.
 * It passes the stored qualifier and parameters, which may be null, unchanged.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import app.user.repository.UserRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazy module delegate providing UserRepository instance.
 */
internal class LazySessionProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UserRepository {
    /**
     * Nothing is cached here, so every call repeats the container lookup.
     */
    override fun invoke(): UserRepository =
        callbacks.getKoin().get(UserRepository::class, qualifier, parameters)
}
