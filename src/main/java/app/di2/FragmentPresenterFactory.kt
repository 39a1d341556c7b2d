/*
 * Koin definition that wraps the fragment given as the first injection parameter in a
 * FragmentNavigatorExecutor and pairs it with a dependency resolved from the scope to build a
 * NavigatorAdapter.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.news.navigation.FragmentNavigatorExecutor
import app.news.navigation.NavigatorAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FragmentPresenterFactory : Function2<Scope, ParametersHolder, NavigatorAdapter> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NavigatorAdapter {
        val fragment = parameters.component1<Fragment>()
        return NavigatorAdapter(
            FragmentNavigatorExecutor(fragment),
            scope.get()
        )
    }
}
