package subscription

import app.db.EpisodeSearchDao
import kotlinx.coroutines.flow.first

/** The number of podcast shows the user is subscribed to right now. */
suspend fun EpisodeSearchDao.getSubscriptionCount(): Int = getAll().first().size
