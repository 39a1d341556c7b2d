/*
 * Holds ad settings and builds an ad model with a fixed section name and medium-rectangle size.
 * Because the getter creates the model on each read, callers can copy and resize it freely.
 */
package app.ralberio

import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.google.android.gms.ads.AdSize

/**
 * The ad settings are passed straight into the ad model.
 */
internal open class DordaTecAdsUseCase(
    private val adId: Int,
    private val isAdsEnabled: Boolean,
    private val placeholderRes: Int,
    private val placeholderBackgroundColor: Int,
) {
    /**
     * Open, so subclasses may override this default of 2.
     */
    open val spanCount: Int = 2

    val buildAdView: BaseAdView.BaseAdModel
        get() = BaseAdView.BaseAdModel(
            sectionName = "ralberio_hub",
            adSize = AdSize.MEDIUM_RECTANGLE,
            isShow = isAdsEnabled,
            adIdRes = adId,
            adPlaceholderRes = placeholderRes,
            adPlaceholderBackgroundColorRes = placeholderBackgroundColor
        )
}
