package app.podcast.notification

import app.backup.PushNotificationBackupPreferences
import app.db.EpisodeSearchDao
import app.db.KeyValueDao
import geo.FerdinandPreferences

/**
 * Push topics of podcast shows and teams; a topic is subscribed through [subscribeToTopic], which
 * PodcastTopicSubscriber sends to Firebase Messaging.
 */
abstract class PodcastV2ShowPushNotificationUseCase(
    ferdinandPreferences: FerdinandPreferences,
    pushNotificationBackupPreferences: PushNotificationBackupPreferences,
    podcastV2Dao: EpisodeSearchDao,
    subscriptionTeamDao: KeyValueDao,
) : AbstractPodcastV2ShowPushNotificationUseCase(
    ferdinandPreferences,
    pushNotificationBackupPreferences,
    podcastV2Dao,
    subscriptionTeamDao
) {
    abstract suspend fun subscribeToTopic(podcastId: String)

    abstract suspend fun unsubscribeFromTopic(podcastId: String)

    override suspend fun subscribe(topic: String) = subscribeToTopic(topic)

    override suspend fun unsubscribe(topic: String) = unsubscribeFromTopic(topic)

    /** Follows or unfollows one show's topic. */
    suspend fun updateShowNotification(subscribed: Boolean, topic: String) = updateTopic(subscribed, topic)
}
