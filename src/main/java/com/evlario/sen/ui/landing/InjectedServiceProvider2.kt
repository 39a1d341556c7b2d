/*
 * Zero-argument function that looks up a SenOneConfigDao in Koin through the given component
 * callbacks whenever it is called.
 */
package com.evlario.sen.ui.landing

import android.content.ComponentCallbacks
import app.dao.SenOneConfigDao
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Koin provider for [SenOneConfigDao].
 */
internal class InjectedServiceProvider2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<Any>(0), Function0<Any> {

    /**
     * The result is typed Any, so callers must cast it back to SenOneConfigDao.
     */
    override fun invoke(): Any {
        return callbacks.getKoin().get<SenOneConfigDao>(qualifier, parameters)
    }
}
