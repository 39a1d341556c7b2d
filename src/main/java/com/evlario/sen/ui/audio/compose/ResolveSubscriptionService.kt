package com.evlario.sen.ui.audio.compose

import android.content.ComponentCallbacks
import app.persistence.unstructured.UnstructuredRepository

/**
 * Lazy resolver: looks up [UnstructuredRepository] in the scope bound to the component callbacks.
 */
internal class ResolveSubscriptionService(
    private val _captured_this: ComponentCallbacks,
    private val qualifier: s00.a_2?,
    private val parameters: Function0<*>?,
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // The cast is unchecked; a parameters lambda of another type fails only when the resolver
        // calls it.
        return b00.a_2.a(_captured_this).g(UnstructuredRepository::class, qualifier, parameters as Function0<Nothing>?)
    }
}
