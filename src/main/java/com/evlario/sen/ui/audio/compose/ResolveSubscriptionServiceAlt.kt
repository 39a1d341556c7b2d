package com.evlario.sen.ui.audio.compose

import android.content.ComponentCallbacks
import app.persistence.unstructured.UnstructuredRepository

/**
 * Second lazy resolver for [UnstructuredRepository], looked up in the scope bound to the component callbacks.
 */
internal class ResolveSubscriptionServiceAlt(
    private val _captured_this: ComponentCallbacks,
    private val qualifier: s00.a_2?,
    private val parameters: Function0<*>?,
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Same lookup as ResolveSubscriptionService, so both resolvers receive whatever instance
        // that scope supplies for this type.
        return b00.a_2.a(_captured_this).g(UnstructuredRepository::class, qualifier, parameters as Function0<Nothing>?)
    }
}
