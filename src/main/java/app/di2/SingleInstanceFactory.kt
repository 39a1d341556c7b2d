/*
 * Constructs a new CountdownHolder with no arguments on each invoke, so any sharing depends on how
 * the definition is registered.
 */
package app.di2

import app.time3.CountdownHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleInstanceFactory : Function2<Scope, ParametersHolder, CountdownHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): CountdownHolder {
        return CountdownHolder()
    }
}
