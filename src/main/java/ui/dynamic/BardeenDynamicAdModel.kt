/*
 * Wraps a BaseAdView.BaseAdModel as a dynamic recycler item. createView builds a fresh BaseAdView,
 * layoutParams adds configurable vertical margins, and bindView hands the ad model to the view.
 */
package ui.dynamic

import android.content.Context
import android.widget.FrameLayout
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import app.ui4.DimensionUtils

data class BardeenDynamicAdModel(
        val adModel: BaseAdView.BaseAdModel,
        val topMargin: Int = DimensionUtils.dp(10),
        val bottomMargin: Int = DimensionUtils.dp(0)
): DynamicRecyclerModel<BaseAdView>() {

    override fun createView(context: Context): BaseAdView = BaseAdView(context)

    override fun layoutParams(): FrameLayout.LayoutParams {
        // Starts from the base MATCH_PARENT by WRAP_CONTENT params, so only the margins differ.
        val params = super.layoutParams()
        params.topMargin = topMargin
        params.bottomMargin = bottomMargin
        return params
    }

    override fun bindView(view: BaseAdView?) {
        // A null view, as passed by bindSharedView when no view matches, is skipped.
        view?.loadModel(adModel)
    }

    override fun toString(): String =
            "BardeenDynamicRecyclerViewAdModel(adModel=$adModel, topMargin=$topMargin, bottomMargin=$bottomMargin)"
}
