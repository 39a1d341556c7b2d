/*
 * Opens a podcast show in two navigations: first the podcasts screen, then, after a 200 ms
 * suspend, the show given by the target's showId.
 */
package com.evlario.sen.ui.landing

import directions.MainNavActions
import kotlinx.coroutines.delay
import app.ui.navigate
import app.telvilia.SearchNavActions
import target.NavigationTarget

internal suspend fun podcastShowNavigation(
    activity: LandingActivity,
    navigationData: NavigationTarget.PodcastShow,
) {
    val factory = MainNavActions.factory
    activity.navigate(
        navDirections = factory.toPodcasts(true)
    )
    // Since delay suspends, cancelling the caller during this pause skips the show navigation.
    delay(200L)
    activity.navigate(
        navDirections = SearchNavActions.factory.toPodcastShow(
            navigationData.showId,
            true,
        )
    )
}
