/*
 * Koin definition that returns a fixed version string, bound as BEAN_APP_VERSION by the network
 * module.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppVersionFactory : Function2<Scope, ParametersHolder, String> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): String {
        return "8.7.7"
    }
}
