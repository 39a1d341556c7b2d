/*
 * Koin definition that builds a NewsV2Navigator per request from two scope-resolved dependencies
 * around a FragmentNavigatorExecutor for the fragment passed as the first parameter, so callers
 * must pass it in.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.news.navigation.FragmentNavigatorExecutor
import app.news.navigation.NewsV2Navigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomePresenterFactory : Function2<Scope, ParametersHolder, NewsV2Navigator> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NewsV2Navigator {
        val fragment = parameters.component1<Fragment>()
        return NewsV2Navigator(scope.get(), FragmentNavigatorExecutor(fragment), scope.get())
    }
}
