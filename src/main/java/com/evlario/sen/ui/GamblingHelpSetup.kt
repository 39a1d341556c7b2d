package com.evlario.sen.ui

import android.text.util.Linkify
import app.geolocation.AustralianState
import utils.collapseView
import utils.expandView

/**
 * Outside NZ the gambling help text gets its links and is expanded, with no
 * bottom padding on the container; in NZ it is collapsed and the container
 * gets a bottom padding of 150.
 */
fun FeaturedFragment.setupGamblingHelp(ipState: AustralianState?) {

    // A null state counts as outside NZ, so an unknown location shows the expanded help.
    val isOutsideNz = ipState != AustralianState.NZ

    if (isOutsideNz) {
        Linkify.addLinks(getGamblingHelpView(), Linkify.ALL)
        expandView(getGamblingHelpView())
        binding.featuredContainer.setPadding(0, 0, 0, 0)
    } else {
        collapseView(getGamblingHelpView())
        // The padding is in pixels, not dp.
        binding.featuredContainer.setPadding(0, 0, 0, 150)
    }
}
