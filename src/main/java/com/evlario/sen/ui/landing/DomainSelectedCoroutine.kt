package com.evlario.sen.ui.landing

import app.dao.RegionNormalizer
import app.geolocation.AustralianState
import app.pushnotification.AbstractPushNotificationUseCase
import app.session.RegionState
import geo.FerdinandPreferences
import geo.NewsSource
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get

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

/** The block LandingActivity.onDomainSelectedEvent launches for the chosen region. */
internal fun DomainSelectedCoroutine(activity: LandingActivity, regionState: RegionState): suspend CoroutineScope.() -> Unit =
    { activity.onDomainSelected(regionState) }

// What the body reads, resolved as LandingActivity resolves it: the push topics and the stored top-news source
private val LandingActivity.pushNotificationUseCase get() = get<AbstractPushNotificationUseCase>()
private val LandingActivity.viewModel get() = getPreferences()
private suspend fun FerdinandPreferences.newsSource() = getTopNews()

/** The landing layout (activity_landing) draws no New Zealand banner, so there is nothing to hide. */
private fun LandingActivity.hideNewZealandBanner() = Unit
