/*
 * Supplies the ads unit id as a string resource reference (an Int), never the resolved text; both
 * inputs are ignored.
 */
package app.di2

import com.evlario.sen.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdsUnitIdFactory : Function2<Scope, ParametersHolder, Int> {
    override fun invoke(scope: Scope, params: ParametersHolder): Int {
        return R.string.ads_unit_id
    }
}
