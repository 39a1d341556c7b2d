package com.evlario.sen.ui.audio.compose

import android.content.ComponentCallbacks
import purchase.PurchaseAuditTrail

/**
 * Lazy resolver: looks up [PurchaseAuditTrail] in the scope bound to the component callbacks.
 */
internal class ResolveSessionService(
    private val _captured_this: ComponentCallbacks,
    private val qualifier: s00.a_2?,
    private val parameters: Function0<*>?,
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // The cast is unchecked, so a wrongly typed parameters function fails only when the lookup
        // invokes it.
        return b00.a_2.a(_captured_this).g(PurchaseAuditTrail::class, qualifier, parameters as Function0<Nothing>?)
    }
}
