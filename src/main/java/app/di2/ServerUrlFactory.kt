/*
 * Koin definition that resolves the server URL for the active environment by comparing the
 * environment name with the development and staging names from string resources.
 */
package app.di2

import com.evlario.sen.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ServerUrlFactory : Function2<Scope, ParametersHolder, String> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): String {
        val environment = scope.get<String>(named("BEAN_NAME_APP_ENVIRONMENT"))
        // Any environment name other than the development or staging one, production included,
        // selects the default server_url resource.
        return if (environment == scope.androidContext().getString(R.string.debug_mode_environment_development))
            scope.androidContext().getString(R.string.server_url_dev_mode)
        else if (environment == scope.androidContext()
                .getString(R.string.debug_mode_environment_staging)
        )
            scope.androidContext().getString(R.string.server_url_staging_mode)
        else
            scope.androidContext().getString(R.string.server_url)
    }
}
