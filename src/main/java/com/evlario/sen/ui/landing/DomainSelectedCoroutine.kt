package com.evlario.sen.ui.landing

import app.dao.RegionNormalizer
import app.geolocation.AustralianState
import app.pushnotification.AbstractPushNotificationUseCase
import app.session.RegionState
import geo.NewsSource

/**
 * Subscribes push topics for the chosen region; the NZ check compares case-insensitively, so the
 * enum name's casing does not matter.
 */
private suspend inline fun LandingActivity.onDomainSelected(regionState: RegionState) {
    val regionFilter: String =
        regionState.region.state.name

    if (regionFilter.equals(RegionNormalizer.getLowercaseName(AustralianState.NZ), ignoreCase = true)) {
        hideNewZealandBanner()
    }

    val pushNotificationUseCase: AbstractPushNotificationUseCase = pushNotificationUseCase
    pushNotificationUseCase.subscribeRegionTopic("region-$regionFilter")

    // The news topic is only used for the local news source
    if (viewModel.newsSource() == NewsSource.LOCAL) {
        // With a region named "vic" this subscribes "news-vic" next to "region-vic".
        pushNotificationUseCase.subscribeNewsTopic("news-$regionFilter")
    }

}
