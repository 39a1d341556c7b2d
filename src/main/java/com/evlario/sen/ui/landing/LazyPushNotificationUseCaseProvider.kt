/*
 * Resolves the push notification use case from the component's Koin scope only when invoked,
 * looking it up by its abstract type so the bound implementation is returned.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.pushnotification.AbstractPushNotificationUseCase

/**
 * Resolves the [AbstractPushNotificationUseCase] from the Koin scope of the given component.
 */
internal class LazyPushNotificationUseCaseProvider(
    private val `$this_sharedViewModel`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> AbstractPushNotificationUseCase {
    /**
     * The qualifier and parameters given at construction are reused on every call, and nothing is
     * cached in this class between calls.
     */
    override fun invoke(): AbstractPushNotificationUseCase =
        `$this_sharedViewModel`.getKoinScope()
            .get(
                AbstractPushNotificationUseCase::class,
                qualifier,
                parameters,
            )
}
