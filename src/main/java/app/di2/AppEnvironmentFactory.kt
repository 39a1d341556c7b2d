/*
 * Koin definition that yields the active environment name from the UserRepository's stored
 * debug-mode setting, resolved synchronously with runBlocking so it can serve as a plain string
 * bean for the URL and key factories.
 */
package app.di2

import app.user.repository.UserRepository
import com.evlario.sen.R
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppEnvironmentFactory : Function2<Scope, ParametersHolder, String?> {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): String? {
        // The repository is resolved lazily and only once, even though the block below reads it
        // twice.
        val lazyEnvironment: Lazy<UserRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            scope.get()
        }
        // Falls back to the production environment when no debug environment is stored
        return runBlocking {
            if (UserRepositoryLazy(lazyEnvironment).getDebugModeEnvironment()
                    .isNullOrEmpty()
            ) {
                scope.androidContext().getString(R.string.debug_mode_environment_production)
            } else {
                UserRepositoryLazy(lazyEnvironment).getDebugModeEnvironment()
            }
        }
    }


    fun UserRepositoryLazy(f: Lazy<UserRepository>): UserRepository =
        f.value

}
