// Stands in for Google Mobile Ads' LoadAdError (play-services-ads 20+; the served 19.0.1 lacks it):
// why an ad request got no ad.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "LoadAdError(code=$code, message=$message, domain=$domain)"

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
