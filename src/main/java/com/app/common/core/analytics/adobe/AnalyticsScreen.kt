package com.app.common.core.analytics.adobe

import app.analytics.AnalyticsManager

/** A screen that reports its views under [dynamicIdentifier] and can decorate outgoing URLs. */
interface AnalyticsScreen {
    val analyticsManager: AnalyticsManager
    val adobeAudienceRepository: AdobeAudienceRepository
    val dynamicIdentifier: String
}
