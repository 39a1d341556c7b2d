/*
 * Koin definition that returns the Picasso built by KoinModules.createPicasso from the scope's
 * Context; the lazy value is local, so each invoke calls createPicasso once.
 */
package app.di2

import android.content.Context
import com.squareup.picasso.Picasso
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PicassoSingleton(private val modules: KoinModules) : (Scope, ParametersHolder) -> Picasso {

    override fun invoke(scope: Scope, ctx: ParametersHolder): Picasso {
        val picasso by lazy {
            modules.createPicasso(scope.get<Context>())
        }

        return picasso
    }
}
