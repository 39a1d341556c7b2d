/*
 * Returns the ad placeholder drawable's resource id on every call and ignores the Koin scope and
 * parameters.
 */
package app.di2

import com.evlario.sen.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdPlaceholderResFactory : Function2<Scope, ParametersHolder, Int> {
    override fun invoke(scope: Scope, params: ParametersHolder): Int {
        return R.drawable.ic_ad_placeholder
    }
}
