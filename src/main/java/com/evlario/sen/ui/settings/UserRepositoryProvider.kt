/*
 * Resolves UserRepository from the stored component's Koin scope whenever invoke is called,
 * passing through the optional qualifier and parameters.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import app.user.repository.UserRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [UserRepository] from the Koin scope of the given component.
 */
class UserRepositoryProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
) : Function0<Any?> {

    /**
     * The result is returned as Any?, so callers must cast it before use.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get<UserRepository>(UserRepository::class, qualifier, parameters)

}
