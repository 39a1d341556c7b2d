package com.evlario.sen.ui.audio.compose

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier
import solromex.GeolocationPersistence as PurchaseAuditTrail

/**
 * Lazy resolver: looks up [PurchaseAuditTrail] in the scope bound to the component callbacks.
 */
internal class ResolveSessionService(
    private val _captured_this: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // The cast is unchecked, so a wrongly typed parameters function fails only when the lookup
        // invokes it.
        return _captured_this.getKoin().get(PurchaseAuditTrail::class, qualifier, parameters as Function0<Nothing>?)
    }
}
