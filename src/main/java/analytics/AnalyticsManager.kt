package analytics

import app.db.EpisodeSearchDao
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

// Size of the first emitted subscription list, or 0 when nothing is emitted.
suspend fun getSubscribedShowsCount(subscriptionDao: EpisodeSearchDao): Int {
    // An empty flow yields null from firstOrNull, which becomes 0.
    return subscriptionDao.getAll().map {
        it.size
    }.firstOrNull() ?: 0
}
