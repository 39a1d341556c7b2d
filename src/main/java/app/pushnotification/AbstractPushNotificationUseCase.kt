/*
 * Decides which push topics to subscribe to or unsubscribe from, while subclasses supply the
 * actual `subscribe` and `unsubscribe` calls. `PushNotificationBackupPreferences` remembers the
 * current region and top-news topics and whether announcements and news notifications are on.
 * Switching a region or top-news topic drops the stored old topic before adding the new one, but
 * only while the matching notification type is on. Turning announcements on or off also applies to
 * the stored region topic.
 */
package app.pushnotification

import app.backup.PushNotificationBackupPreferences
import geo.FerdinandPreferences

abstract class AbstractPushNotificationUseCase(
    private val ferdinandPreferences: FerdinandPreferences,
    private val pushNotificationBackupPreferences: PushNotificationBackupPreferences,
) {

    abstract suspend fun subscribe(topic: String)

    abstract suspend fun unsubscribe(topic: String)

    /**
     * The base version always returns true, and subclasses may override it to do more.
     */
    open suspend fun updateAnnouncements(enablePushNotification: Boolean): Boolean {
        updateAnnouncementsSubscription(enablePushNotification)
        return true
    }

    private suspend fun updateAnnouncementsSubscription(subscribed: Boolean) {
        updateSubscription(subscribed, announcementsTopic)
        // The region topic follows the announcements setting, so a stored region is toggled
        // together with the announcements topic.
        val subscription = pushNotificationBackupPreferences.getRegionSubscriptionTopic()
        if (subscription != null) {
            updateSubscription(subscribed, subscription)
        }
    }

    suspend fun updateRegionSubscription(newRegionSubscription: String) {
        // When announcements are off, no topic changes here, but the new topic is still saved
        // below so that turning announcements on later subscribes to it.
        if (pushNotificationBackupPreferences.isAnnouncementsPushNotificationsOn()) {
            // Announcements is on, subscribe to new region topic
            val regionSubscription =
                pushNotificationBackupPreferences.getRegionSubscriptionTopic()
            if (regionSubscription == null) {
                updateSubscription(true, newRegionSubscription)
            } else {
                // Example: stored "r1", new "r2": unsubscribe "r1", subscribe "r2"; stored "r2",
                // new "r2": no call at all.
                if (regionSubscription != newRegionSubscription) {
                    // Unsubscribe from old topic
                    updateSubscription(false, regionSubscription)
                    // Subscribe to new topic
                    updateSubscription(true, newRegionSubscription)
                }
            }
        }
        // Saved in every case, so the stored topic always reflects the latest region.
        pushNotificationBackupPreferences.setRegionSubscriptionTopic(newRegionSubscription)
    }

    suspend fun updateTopNewsSubscription(newTopNews: String) {
        if (pushNotificationBackupPreferences.isNewsPushNotificationsOn()) {
            // Top News notification is enabled
            val topNewsSubscriptionTopic =
                pushNotificationBackupPreferences.getTopNewsSubscriptionTopic()
            // With nothing stored yet, there is no old topic to drop, so only the new one is
            // subscribed.
            if (topNewsSubscriptionTopic == null) {
                updateSubscription(true, newTopNews)
            } else if (topNewsSubscriptionTopic != newTopNews) {
                // Nuke the previous subscription topic
                updateSubscription(false, topNewsSubscriptionTopic)
                updateSubscription(true, newTopNews)
            }
        }

        // Save newTopNews
        pushNotificationBackupPreferences.setTopNewsSubscriptionTopic(newTopNews)
    }

    /**
     * The base part of turning the app's push notifications on or off: announcements and the
     * region topic.
     */
    open suspend fun updateNotifications(filterOutTopics: Boolean): Boolean =
        updateAnnouncements(filterOutTopics)

    // The forms the screens and workers call
    suspend fun updateAnnouncementsTopic(enabled: Boolean) = updateAnnouncements(enabled)
    suspend fun subscribeAnnouncements(enabled: Boolean) = updateAnnouncements(enabled)
    suspend fun subscribeRegionTopic(topic: String) = updateRegionSubscription(topic)
    suspend fun subscribeNewsTopic(topic: String) = updateTopNewsSubscription(topic)
    suspend fun updateTopNewsTopic(subscribed: Boolean, topic: String) = updateSubscription(subscribed, topic)
    suspend fun subscribeTopNews(subscribed: Boolean, topic: String) = updateSubscription(subscribed, topic)
    suspend fun updateTopic(filterOutTopics: Boolean, topic: String) = updateSubscription(filterOutTopics, topic)

    /**
     * A true flag subscribes to `topic` and a false flag unsubscribes from it.
     */
    private suspend fun updateSubscription(subscribed: Boolean, topic: String) {
        if (subscribed) {
            subscribe(topic)
        } else {
            unsubscribe(topic)
        }
    }

    companion object {
        const val announcementsTopic = "announcements"
        const val developmentTopic = "development"
    }

}
