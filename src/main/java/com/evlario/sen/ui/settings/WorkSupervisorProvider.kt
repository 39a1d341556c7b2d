/*
 * Defers resolving WorkSupervisor from the component's Koin scope until invoke runs, using the
 * stored qualifier and parameters.
 */
package com.evlario.sen.ui.settings

import android.content.ComponentCallbacks
import app.work.WorkSupervisor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [WorkSupervisor] from the Koin scope of the given component.
 */
class WorkSupervisorProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
) : Function0<Any?> {

    /**
     * A null qualifier picks the unqualified definition; each call repeats the lookup.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get<WorkSupervisor>(WorkSupervisor::class, qualifier, parameters)

}
