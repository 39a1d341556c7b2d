/*
 * Subscribes the login manager to a push topic chosen from the selected top-news source. NRL and
 * AFL use tags taken from the account repository, and LOCAL builds the topic from the current
 * region's state code.
 */
package com.evlario.sen.ui.settings

import app.geolocation.LocationRegion
import app.session.TopNewsHolder
import geo.NewsSource

internal suspend fun topNewsSelectedCoroutine(topNews: TopNewsHolder, fragment: SettingsFragment) {
    // getTopNews is read again for each branch test, and any other source matches no branch, so no
    // topic is subscribed.
    when {
        topNews.getTopNews() == NewsSource.NRL -> {
            fragment.getLoginManagerFor().subscribeTopic(fragment.getAccountRepositoryFor().getNrlNewsTag())
        }
        topNews.getTopNews() == NewsSource.AFL -> {
            fragment.getLoginManagerFor().subscribeTopic(fragment.getAccountRepositoryFor().getAflNewsTag())
        }
        topNews.getTopNews() == NewsSource.LOCAL -> {
            val repository: LocationRegion =
                fragment.getAccountRepositoryFor().getCurrentState()
            val state = repository.getState().getCode()
            // For example, a state code of VIC gives the topic news-VIC.
            fragment.getLoginManagerFor().subscribeTopic("news-$state")
        }
    }
}
