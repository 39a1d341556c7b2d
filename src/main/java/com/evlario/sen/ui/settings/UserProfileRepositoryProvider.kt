/*
 * Resolves UserProfileRepository on demand: invoke queries the Koin scope of the stored component,
 * applying the optional qualifier and parameters, and returns the instance typed as Any?.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import app.user.repository.UserProfileRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [UserProfileRepository] from the Koin scope of the given component.
 */
class UserProfileRepositoryProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
) : Function0<Any?> {

    /**
     * The lookup runs anew on each call; nothing is stored between calls.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get<UserProfileRepository>(UserProfileRepository::class, qualifier, parameters)

}
