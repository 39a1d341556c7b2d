/*
 * Supplies AppInfo as a fresh AppInfoImpl with no constructor arguments; neither the scope nor the
 * parameters are used.
 */
package app.di2

import app.time2.AppInfo
import app.ads2.FixtureAdsInfo as AppInfoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyFactory : (Scope, ParametersHolder) -> AppInfo {

    override fun invoke(scope: Scope, ctx: ParametersHolder): AppInfo =

        AppInfoImpl()
}
