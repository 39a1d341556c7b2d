/*
 * Koin definition that builds a DordaTecNavigator per request, placing a FragmentNavigatorExecutor
 * for the fragment passed as the first injection parameter between two dependencies resolved from
 * the scope.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.news.navigation.FragmentNavigatorExecutor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ralberio.DordaTecNavigator

class SettingsPresenterFactory : Function2<Scope, ParametersHolder, DordaTecNavigator> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DordaTecNavigator {
        val fragment = parameters.component1<Fragment>()
        return DordaTecNavigator(
            scope.get(),
            FragmentNavigatorExecutor(fragment),
            scope.get()
        )
    }
}
