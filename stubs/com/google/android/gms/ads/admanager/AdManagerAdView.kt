// Stands in for Google Mobile Ads' AdManagerAdView (play-services-ads 20+; not in the served
// 19.0.1). There is no ad server here: the view stays empty and every request ends as "no fill".
package com.google.android.gms.ads.admanager

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.lormeria.bardeen.core.ui.ads.AdListener

class AdManagerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adListener: AdListener? = null

    private var adUnitId: String? = null

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun getAdUnitId(): String? = adUnitId

    var adSizes: Array<out AdSize> = emptyArray()
        private set

    /** The last request made, null before the first. */
    var lastRequest: AdManagerAdRequest? = null
        private set

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes
    }

    fun loadAd(request: AdManagerAdRequest) {
        lastRequest = request
        adListener?.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
    }

    fun pause() {}

    fun resume() {}

    fun destroy() {}
}
