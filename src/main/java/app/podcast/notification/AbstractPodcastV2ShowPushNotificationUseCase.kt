/*
 * Extends the base push-notification update so that afterwards each stored podcast show's push
 * topic is updated with the same filter flag. Shows and teams are read as single snapshots from
 * their DAOs, and entries without a topic are skipped; the team pass is not called from
 * updateNotifications.
 */
package app.podcast.notification

import app.backup.PushNotificationBackupPreferences
import app.db.EpisodeSearchDao
import app.db.KeyValueDao
import app.pushnotification.AbstractPushNotificationUseCase
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.first

abstract class AbstractPodcastV2ShowPushNotificationUseCase(
    ferdinandPreferences: FerdinandPreferences,
    pushNotificationBackupPreferences: PushNotificationBackupPreferences,
    protected val podcastV2Dao: EpisodeSearchDao,
    protected val subscriptionTeamDao: KeyValueDao,
) : AbstractPushNotificationUseCase(
    ferdinandPreferences = ferdinandPreferences,
    pushNotificationBackupPreferences = pushNotificationBackupPreferences,
) {
    /**
     * Takes only the first emission, so the caller gets one snapshot instead of following later
     * changes.
     */
    suspend fun getShows() = podcastV2Dao.getAll().first()

    suspend fun getTeams() = subscriptionTeamDao.getAll().first()

    suspend fun updateAllPodcastShowsTopics(filterOutTopics: Boolean) {
        getShows()
            .mapNotNull { it.firebasePushTopic }
            .forEach { updateTopic(filterOutTopics = filterOutTopics, topic = it) }
    }

    suspend fun updateAllTeamsTopics(filterOutTopics: Boolean) {
        getTeams()
            .mapNotNull { it.firebasePushTopic }
            .forEach { updateTopic(filterOutTopics = filterOutTopics, topic = it) }
    }

    override suspend fun updateNotifications(filterOutTopics: Boolean): Boolean {
        // The base result is returned unchanged, and the show topics are updated whatever that
        // result is.
        val result = super.updateNotifications(filterOutTopics = filterOutTopics)
        updateAllPodcastShowsTopics(filterOutTopics = filterOutTopics)
        return result
    }
}
