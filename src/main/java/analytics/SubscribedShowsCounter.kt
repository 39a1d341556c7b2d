/*
 * Gives the AnalyticsManager base its event logger and its subscribed-show count, which is the
 * size of the first list the DAO emits, or 0.
 */
package analytics

import app.db.EpisodeSearchDao
import app.analytics2.EventLogger
import app.analytics.AnalyticsManager

open class SubscribedShowsCounter(
    private val subscriptionDao: EpisodeSearchDao,
    private val analyticsProvider: EventLogger
) : AnalyticsManager() {
    override val eventLogger: EventLogger
        get() = analyticsProvider

    override suspend fun fetchSubscribedCount(): Int {
        return getSubscribedShowsCount(subscriptionDao)
    }
}
