/*
 * Supplies a Boolean read from SenApplication's static sessionManager each time invoke runs; the
 * scope and parameters go unused.
 */
package app.di2

import com.evlario.sen.SenApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DebugFlagFactory : Function2<Scope, ParametersHolder, Boolean> {
    override fun invoke(scope: Scope, params: ParametersHolder): Boolean {
        return SenApplication.sessionManager
    }
}
