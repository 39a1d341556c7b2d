package com.evlario.sen.ui.audio.compose

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier
import app.persistence.unstructured.UnstructuredRepository

/**
 * Second lazy resolver for [UnstructuredRepository], looked up in the scope bound to the component callbacks.
 */
internal class ResolveSubscriptionServiceAlt(
    private val _captured_this: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Same lookup as ResolveSubscriptionService, so both resolvers receive whatever instance
        // that scope supplies for this type.
        return _captured_this.getKoin().get(UnstructuredRepository::class, qualifier, parameters as Function0<Nothing>?)
    }
}
