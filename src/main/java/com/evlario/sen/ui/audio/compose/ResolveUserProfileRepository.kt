/*
 * Resolves a UserProfileRepository lazily from the Koin scope of the given component, passing
 * through the optional qualifier and parameters.
 */
package com.evlario.sen.ui.audio.compose

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.user.repository.UserProfileRepository

// Looks up the repository in the Koin scope of the given component.
internal class ResolveUserProfileRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Function0<UserProfileRepository> {
    override fun invoke(): UserProfileRepository {
        // Each invoke call resolves again against the component's current scope. If no definition
        // exists, Koin throws instead of returning null.
        return callbacks.getKoinScope().get<UserProfileRepository>(UserProfileRepository::class, qualifier, parameters)
    }
}
