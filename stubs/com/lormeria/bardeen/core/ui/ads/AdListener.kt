// Stands in for Google Mobile Ads' AdListener as of play-services-ads 20 (onAdFailedToLoad with a
// LoadAdError; the served 19.0.1's AdListener only has the int form), under the name the ad view
// imports it.
package com.lormeria.bardeen.core.ui.ads

import com.google.android.gms.ads.LoadAdError

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}

    open fun onAdOpened() {}

    open fun onAdClicked() {}

    open fun onAdClosed() {}

    open fun onAdImpression() {}
}
