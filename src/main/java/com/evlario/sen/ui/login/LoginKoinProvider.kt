/*
 * Defers lookup of the UserRepository: each invoke resolves it from the Koin scope of the stored
 * callbacks, with the optional qualifier and parameters, and returns it as Any.
 */
package com.evlario.sen.ui.login

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.user.repository.UserRepository

class LoginKoinProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> Any {
    override fun invoke(): Any {
        return callbacks.getKoinScope().get<UserRepository>(qualifier, parameters)
    }
}
