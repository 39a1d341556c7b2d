/*
 * Koin definition that picks the server API key for the active environment by comparing the
 * environment name with the development and staging names held in string resources.
 */
package app.di2

import com.evlario.sen.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class ApiKeyFactory : Function2<Scope, ParametersHolder, String> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): String {
        val environment = scope.get<String>(named("BEAN_NAME_APP_ENVIRONMENT"))
        // Any environment name other than development or staging, production included, gets the
        // default key.
        return if (environment == scope.androidContext().getString(R.string.debug_mode_environment_development))
            scope.androidContext().getString(R.string.server_api_key_dev_mode)
        else if (environment == scope.androidContext()
                .getString(R.string.debug_mode_environment_staging)
        )
            scope.androidContext().getString(R.string.server_api_key_staging_mode)
        else
            scope.androidContext().getString(R.string.server_api_key)
    }
}
