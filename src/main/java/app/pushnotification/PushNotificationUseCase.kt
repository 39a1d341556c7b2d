/*
 * Implements the subscribe and unsubscribe hooks of AbstractPushNotificationUseCase with Firebase
 * Messaging topic calls. Each call starts the Firebase task and returns at once, so the suspend
 * function ends before the topic change is confirmed.
 */
package app.pushnotification

import app.backup.PushNotificationBackupPreferences
import com.google.firebase.messaging.FirebaseMessaging
import geo.FerdinandPreferences
import timber.log.Timber

/** Subscribes and unsubscribes Firebase Messaging topics. */
open class PushNotificationUseCase(
    ferdinandPreferences: FerdinandPreferences,
    pushNotificationBackupPreferences: PushNotificationBackupPreferences,
) : AbstractPushNotificationUseCase(ferdinandPreferences, pushNotificationBackupPreferences) {

    override suspend fun subscribe(topic: String) {
        // The outcome is only logged
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener {
            Timber.d("FirebaseMessaging subscribe to %s = success %s", topic, it.isSuccessful)
        }
    }

    /**
     * Like subscribe, this returns before Firebase answers.
     */
    override suspend fun unsubscribe(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener {
            Timber.d("FirebaseMessaging unsubscribe to %s = success %s", topic, it.isSuccessful)
        }
    }
}
