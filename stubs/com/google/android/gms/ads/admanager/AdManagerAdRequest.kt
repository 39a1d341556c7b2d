// Stands in for Google Mobile Ads' AdManagerAdRequest (play-services-ads 20+; not in the served
// 19.0.1): an ad request with its custom targeting.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor(val customTargeting: Map<String, String>) {

    class Builder {
        private val customTargeting = LinkedHashMap<String, String>()

        fun addCustomTargeting(key: String, value: String): Builder = apply { customTargeting[key] = value }

        fun build(): AdManagerAdRequest = AdManagerAdRequest(customTargeting.toMap())
    }
}
