/*
 * Creates a BaseNavigationViewModel whose only constructor argument comes from the caller's
 * injection parameters, so the caller must supply that value when requesting it.
 */
package app.di2

import navigation.BaseNavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemStateFactory : Function2<Scope, ParametersHolder, BaseNavigationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): BaseNavigationViewModel {
        // first injection parameter, resolved by its expected type
        return BaseNavigationViewModel(params.component1())
    }

}
