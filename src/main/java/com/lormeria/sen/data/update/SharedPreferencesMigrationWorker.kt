/*
 * Moves a fixed set of notification-related preference keys between FerdinandPreferences and
 * PushNotificationBackupPreferences through SharedPreferencesMigration. It then re-subscribes to
 * push topics according to the backup switches. Migration runs first, so the subscription step
 * reads the backup preferences after migration has run. The companion registers this worker as an
 * update for version 2002029, which AppUpdateManager enqueues when the stored version is lower.
 */
package com.lormeria.sen.data.update

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.backup.PushNotificationBackupPreferences
import app.migration.SharedPreferencesMigration
import app.pushnotification.AbstractPushNotificationUseCase
import com.lormeria.sen.data.update.AppUpdateManager.OnAppUpdate
import geo.FerdinandPreferences

class SharedPreferencesMigrationWorker(
    context: Context,
    private val ferdinandPreferences: FerdinandPreferences,
    private val pushNotificationBackupPreferences: PushNotificationBackupPreferences,
    private val abstractPushNotificationManager: AbstractPushNotificationUseCase,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        migrateNotificationPreferences()
        updateFirebaseNotifications()
        // Exceptions from either step are not caught here and reach WorkManager; if neither step
        // throws, the work reports success.
        return Result.success()
    }

    @Suppress("SpellCheckingInspection")
    private suspend fun migrateNotificationPreferences() {
        SharedPreferencesMigration(
            ferdinandPreferences,
            pushNotificationBackupPreferences,
            listOf(
                "announcements_push_notification_switch",
                "news_push_notification_switch",
                "podcast_episodes_push_notification_switch",
                "my_team_id",
                "my_team_name",
                "nfy_push_notification_switch",
            )
        ).run()
    }

    private suspend fun updateFirebaseNotifications() {
        if (pushNotificationBackupPreferences.isAnnouncementsPushNotificationsOn())
            abstractPushNotificationManager.subscribeAnnouncements(true)
        if (pushNotificationBackupPreferences.isNewsPushNotificationsOn())
            // If the top news topic is null, no top news subscription is made even when the news
            // switch is on.
            pushNotificationBackupPreferences.getTopNewsSubscriptionTopic()?.let {
                abstractPushNotificationManager.subscribeTopNews(true, it)
            }
    }

    companion object {
        /**
         * A stored version of 2002028 selects this update; 2002029 or higher skips it.
         */
        fun createUpdate(context: Context) = OnAppUpdate(
            context,
            2002029,
            SharedPreferencesMigrationWorker::class.java
        )

        fun getOnAppUpdate(context: Context) = createUpdate(context)
    }

}
