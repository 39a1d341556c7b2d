/*
 * Exposes the ServiceHolder resolved from the scope under the ApplicationContextHolder type, so
 * both types resolve through the ServiceHolder binding.
 */
package app.di2

import app.base.ApplicationContextHolder
import app.base.ServiceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrefsCastFactory : (Scope, ParametersHolder) -> ApplicationContextHolder {

    override fun invoke(scope: Scope, ctx: ParametersHolder): ApplicationContextHolder =

        (scope.get<ServiceHolder>())
}
