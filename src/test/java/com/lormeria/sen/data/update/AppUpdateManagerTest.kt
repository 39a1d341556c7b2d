/*
 * Tests AppUpdateManager's version-gated update tasks and SharedPreferencesMigrationWorker's move
 * of notification switches. The first test stores a version, registers tasks with trigger versions
 * above and below it, and runs them. It then reruns with a second manager on the same preferences,
 * showing the stored version advances only once every due task succeeds. The second test seeds the
 * old preferences file and runs the worker with a push use case that records topics. It checks the
 * switches move to the backup preferences, their topics are subscribed, and only unrelated keys
 * stay behind.
 */
package com.lormeria.sen.data.update

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import app.backup.PushNotificationBackupPreferences
import app.pushnotification.AbstractPushNotificationUseCase
import beans.AppBeanUtils
import geo.FerdinandPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpdateManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val preferences = FerdinandPreferences(context)

    @Test
    fun onlyNewerUpdatesRunAndAFailureKeepsTheStoredVersion() = runBlocking {
        preferences.setAppVersion(2002000L)
        val ran = mutableListOf<String>()
        val manager = AppUpdateManager(context, preferences)
        // 2002029 is above the stored 2002000, so this task is due and runs.
        manager.addOnAppUpdate(AppUpdateManager.OnAppUpdate(triggerVersion = 2002029L, UUID = "onboarding") { ran += "onboarding"; true })
        // 2001000 is below the stored version, so this task is skipped.
        manager.addOnAppUpdate(AppUpdateManager.OnAppUpdate(2001000L, "old") { ran += "old"; true })
        // This task is newer, so it runs, but it returns false.
        manager.addOnAppUpdate(AppUpdateManager.OnAppUpdate(2003000L, "failing") { ran += "failing"; false })

        manager.runAllWork()
        // Due tasks run in the order they were added, and old never runs.
        assertEquals(listOf("onboarding", "failing"), ran)
        // One false result leaves the stored version at 2002000, so the same trigger versions stay
        // pending.
        assertEquals(2002000L, preferences.getAppVersion())

        // A new manager on the same preferences still sees 2002000, so a task at 2003000 is due
        // again.
        val retried = AppUpdateManager(context, preferences)
        retried.addOnAppUpdate(AppUpdateManager.OnAppUpdate(2003000L, "fixed") { true })
        retried.runAllWork()
        // Once every task succeeds, the stored version becomes the installed version code, not the
        // highest trigger version.
        assertEquals(AppBeanUtils.getVersionCode(context), preferences.getAppVersion())
    }

    @Test
    fun migrationMovesTheSwitchesAndSubscribesTheirTopics() = runBlocking {
        // commit writes synchronously, so the worker sees the seeded keys when it runs.
        context.getSharedPreferences("sen_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("announcements_push_notification_switch", true)
            .putBoolean("news_push_notification_switch", true)
            .putString("unrelated", "stays").commit()
        val backup = PushNotificationBackupPreferences(context, context.packageName)
        // This stored top-news topic is the second topic the subscription list expects.
        backup.setTopNewsSubscriptionTopic("afl")
        val subscribed = mutableListOf<String>()
        val pushUseCase = object : AbstractPushNotificationUseCase(preferences, backup) {
            // Records topics in call order. unsubscribe does nothing, so only subscriptions are
            // checked.
            override suspend fun subscribe(topic: String) { subscribed += topic }
            override suspend fun unsubscribe(topic: String) {}
        }
        val worker = TestListenableWorkerBuilder<SharedPreferencesMigrationWorker>(context)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                    SharedPreferencesMigrationWorker(appContext, preferences, backup, pushUseCase, workerParameters)
            }).build()

        assertTrue(worker.doWork() is ListenableWorker.Result.Success)
        assertTrue(backup.isAnnouncementsPushNotificationsOn())
        // announcements is subscribed before afl, the stored top-news topic.
        assertEquals(listOf("announcements", "afl"), subscribed)
        val old = context.getSharedPreferences("sen_preferences", Context.MODE_PRIVATE)
        // Both switch keys have been removed from the old file, while the unrelated key is left in
        // place.
        assertEquals(setOf("unrelated"), old.all.keys)
    }
}
