package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import b00.a
import app.network.IpLocationService
import s00.a_2

/**
 * Lazy module delegate providing IpLocationService instance.
 */
internal class LazyUserProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any)?
) : () -> IpLocationService {
    /**
     * Looks up the instance on each invoke, with the given qualifier and parameters.
     */
    override fun invoke(): IpLocationService =
        callbacks.a().g(IpLocationService::class, qualifier, parameters)
}
