/*
 * Maps show subscriptions onto Firebase Cloud Messaging topics, using the podcast id directly as
 * the topic name. Subscribe and unsubscribe start the FCM task and return without waiting for it.
 * The outcome is only logged through Timber when the task completes. getToken reads the stored
 * token from the user repository.
 */
package app.push.notifications

import com.google.firebase.messaging.FirebaseMessaging

import app.podcast.notification.PodcastV2ShowPushNotificationUseCase
import app.backup.PushNotificationBackupPreferences
import app.db.EpisodeSearchDao
import app.db.KeyValueDao
import app.user.repository.UserRepository

import geo.FerdinandPreferences

import timber.log.Timber

class PodcastTopicSubscriber(
    ferdinandPreferences: FerdinandPreferences,
    pushNotificationBackupPreferences: PushNotificationBackupPreferences,
    podcastV2Dao: EpisodeSearchDao,
    subscriptionTeamDao: KeyValueDao,
    private val userRepository: UserRepository,
) : PodcastV2ShowPushNotificationUseCase(
    ferdinandPreferences,
    pushNotificationBackupPreferences,
    podcastV2Dao,
    subscriptionTeamDao
)
{
    /**
     * Fetched once when the object is built, so Firebase must be initialised before this class is
     * created.
     */
    private val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()

    /** The stored FCM token (settings' debug row copies it); empty while none is stored. */
    suspend fun getToken(): String = userRepository.getFCMToken().orEmpty()

    /**
     * Although declared suspend, it does not wait for the task. It returns once the request is
     * issued, so callers cannot assume the subscription is active yet.
     */
    override suspend fun subscribeToTopic(podcastId: String) {
        val topic = podcastId

        firebaseMessaging.subscribeToTopic(topic)
            .addOnCompleteListener {
                Timber.d(
                    "  FirebaseMessaging   subscribe to %s = success %s",
                    topic,
                    it.isSuccessful
                )
            }
    }

    /**
     * Works like subscribeToTopic: no waiting, and failure shows only as success false in the log.
     */
    override suspend fun unsubscribeFromTopic(podcastId: String) {
        val topic = podcastId
        firebaseMessaging.unsubscribeFromTopic(topic)
            .addOnCompleteListener {
                Timber.d(
                    "FirebaseMessaging unsubscribe to %s = success %s ",
                    topic,
                    it.isSuccessful
                )
            }
    }
}
