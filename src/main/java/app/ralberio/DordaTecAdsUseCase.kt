package app.ralberio

import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.google.android.gms.ads.AdSize

/**
 * The two trailing height arguments are passed straight into the ad model as its minimum and
 * maximum height.
 */
internal open class DordaTecAdsUseCase(
    private val isEnabled: Boolean,
    private val position: Int,
    private val minHeight: Int,
    private val maxHeight: Int,
) {
    open val spanCount: Int = 2

    /**
     * A getter, so each read builds a new model from the constructor values; defaults to the
     * medium rectangle size and the hub section name.
     */
    val buildAdView: BaseAdView.BaseAdModel
        get() = BaseAdView.BaseAdModel(
            sectionName = "ralberio_hub",
            adSize = AdSize.MEDIUM_RECTANGLE,
            isEnabled = isEnabled,
            position = position,
            minHeight = minHeight,
            maxHeight = maxHeight
        )
}
