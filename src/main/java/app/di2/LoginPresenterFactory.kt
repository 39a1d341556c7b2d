/*
 * Koin definition that builds a LoginNavigator per request, wrapping the fragment passed as the
 * first injection parameter in a FragmentNavigatorExecutor between two dependencies resolved from
 * the scope.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.news.navigation.FragmentNavigatorExecutor
import app.news.navigation.LoginNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginPresenterFactory : Function2<Scope, ParametersHolder, LoginNavigator> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LoginNavigator {
        val fragment = parameters.component1<Fragment>()
        return LoginNavigator(scope.get(), FragmentNavigatorExecutor(fragment), scope.get())
    }
}
