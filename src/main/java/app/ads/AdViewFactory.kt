/*
 * A function object that builds a new BaseAdView for each Context it is given.
 */
package app.ads

import android.content.Context
import com.lormeria.bardeen.core.ui.ads.BaseAdView

object AdViewFactory : (Context) -> BaseAdView {
    override fun invoke(it: Context): BaseAdView = BaseAdView(it)
}
