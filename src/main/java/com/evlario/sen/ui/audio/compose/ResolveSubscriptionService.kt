/*
 * Resolves an UnstructuredRepository through the Koin instance reached from the given component
 * callbacks, passing on the stored qualifier and parameters each time it is called.
 */
package com.evlario.sen.ui.audio.compose

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier
import app.persistence.unstructured.UnstructuredRepository

/**
 * Lazy resolver: looks up [UnstructuredRepository] in the scope bound to the component callbacks.
 */
internal class ResolveSubscriptionService(
    private val _captured_this: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Every invoke repeats the lookup; whether it returns a shared instance depends on how the
        // Koin module declares the type.
        return _captured_this.getKoin().get(UnstructuredRepository::class, qualifier, parameters as Function0<Nothing>?)
    }
}
