package app.push.notifications

import app.backup.EpisodeStateBackupPreferences
import app.backup.PushNotificationBackupPreferences
import app.backup.ShowsBackupPreferences
import app.db.EpisodeSearchDao
import app.db.ShowProfileDao
import app.podcast.shows.EpisodeState
import app.podcast.shows.Subscription
import com.lormeria.sen.data.backup.BackupRestoreWorker
import timber.log.Timber

/**
 * Runs after Android restored the backed-up preference files (FerdinandBackupHelper): the show
 * subscriptions go back into the database with their subscription dates, the episodes' listen
 * positions with them, and the Firebase topics
 * the restored push switches call for are subscribed again on this install.
 */
class BackupRestoreTask(
    private val showsBackupPreferences: ShowsBackupPreferences,
    private val episodeStateBackupPreferences: EpisodeStateBackupPreferences,
    private val pushNotificationBackupPreferences: PushNotificationBackupPreferences,
    private val showProfileDao: ShowProfileDao,
    private val episodeSearchDao: EpisodeSearchDao,
    private val podcastTopicSubscriber: PodcastTopicSubscriber
) : BackupRestoreWorker.RestoreAction {

    override suspend fun run() {
        restoreSubscriptions()
        restoreEpisodeStates()
        restoreTopics()
    }

    private suspend fun restoreSubscriptions() {
        val states = showsBackupPreferences.getAllStates()
        // A show no longer in the catalogue is still subscribed, without a push topic.
        val topics = showProfileDao.getByIds(states.map { it.key }).associate { it.showId to it.pushNotificationTopic }
        states.forEach { episodeSearchDao.insert(Subscription(it.key, topics[it.key], it.value)) }
        Timber.i("Restored %d show subscriptions", states.size)
    }

    private suspend fun restoreEpisodeStates() {
        val now = System.currentTimeMillis()
        episodeStateBackupPreferences.getAllStates().forEach { episodeSearchDao.insertSummary(EpisodeState(it.key, it.value, now)) }
    }

    private suspend fun restoreTopics() {
        podcastTopicSubscriber.updateAnnouncements(pushNotificationBackupPreferences.isAnnouncementsPushNotificationsOn())
        podcastTopicSubscriber.updateAllPodcastShowsTopics(pushNotificationBackupPreferences.isPodcastEpisodesPushNotificationsOn())
        if (pushNotificationBackupPreferences.isNewsPushNotificationsOn()) {
            pushNotificationBackupPreferences.getTopNewsSubscriptionTopic()?.let { podcastTopicSubscriber.subscribeTopNews(true, it) }
        }
    }
}
