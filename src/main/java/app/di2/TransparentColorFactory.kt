/*
 * Always returns the transparent color's resource id, not a resolved color value, and ignores both
 * inputs.
 */
package app.di2

import com.evlario.sen.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransparentColorFactory : Function2<Scope, ParametersHolder, Int> {
    override fun invoke(scope: Scope, params: ParametersHolder): Int {
        return R.color.colorTransparent
    }
}
