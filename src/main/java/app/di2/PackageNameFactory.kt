/*
 * Returns a fixed package name literal that doesn't depend on the running application's actual
 * package.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PackageNameFactory : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, params: ParametersHolder): String {
        return "com.evlario.sen"
    }
}
