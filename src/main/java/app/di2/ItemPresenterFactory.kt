/*
 * Creates a new ContentUpdatingNavigator per call from the caller-supplied first injection
 * parameter, with the second argument resolved from the Koin scope by type.
 */
package app.di2

import app.news.navigation.ContentUpdatingNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ItemPresenterFactory : Function2<Scope, ParametersHolder, ContentUpdatingNavigator> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContentUpdatingNavigator {
        // first injection parameter, resolved by its expected type
        return ContentUpdatingNavigator(params.component1(), scope.get())
    }

}
