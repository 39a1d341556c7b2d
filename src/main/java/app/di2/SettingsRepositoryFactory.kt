/*
 * Builds a PayWallHelper from six scope-resolved arguments, four by type alone and two through
 * named qualifiers that pick specific settings and entitlements repository registrations.
 * Resolution fails if either named definition is absent.
 */
package app.di2

import app.session.PayWallHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SettingsRepositoryFactory : Function2<Scope, ParametersHolder, PayWallHelper> {
    override fun invoke(scope: Scope, params: ParametersHolder): PayWallHelper {
        return PayWallHelper(
            scope.get(),
            scope.get(),
            scope.get(
                qualifier = named(
                    "BEAN_SETTINGS_REPOSITORY"
                )
            ),
            scope.get(),
            scope.get(
                qualifier = named(
                    "BEAN_ENTITLEMENTS_REPOSITORY"
                )
            ),
            scope.get()
        )
    }

}
