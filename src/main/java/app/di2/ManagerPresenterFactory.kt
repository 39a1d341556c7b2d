/*
 * Koin definition that builds a ManagerNavigator per request from two scope-resolved dependencies
 * and a FragmentNavigatorExecutor around the fragment supplied as the first injection parameter.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.news.navigation.FragmentNavigatorExecutor
import app.news.navigation.ManagerNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ManagerPresenterFactory : Function2<Scope, ParametersHolder, ManagerNavigator> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ManagerNavigator {
        val fragment = parameters.component1<Fragment>()
        return ManagerNavigator(scope.get(), FragmentNavigatorExecutor(fragment), scope.get())
    }
}
