/*
 * Checks that TabDisplayNotificationUseCase turns a push data map with a "tab" key into a payload
 * and posts a notification that opens the landing screen on that tab. It also checks that a map
 * without "tab" gives no payload. The first test does not assume show posts before it returns; it
 * polls the shadow NotificationManager for up to five seconds.
 */
package app.push.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TabNotificationTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val manager = context.getSystemService(NotificationManager::class.java)

    @Test
    fun tabMessageShowsNotificationOpeningThatTab() {
        // The data map FerdinandPushNotificationsService builds from a "tab" message
        val useCase = TabDisplayNotificationUseCase(context)
        // The !! fails the test at once if a map with a tab gives no payload.
        val payload = useCase.toPayload(mapOf("tab" to "news", "title" to "Breaking", "body" to "Read it"))!!
        useCase.show(payload)

        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms until a notification appears or five seconds pass; single() then fails
        // on none or on more than one.
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Breaking", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Read it", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The notification must sit on the fcm_tab_notifications channel, which must exist in the
        // manager.
        assertEquals("fcm_tab_notifications", manager.getNotificationChannel(notification.channelId).id)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.evlario.sen.ui.landing.LandingActivity", intent.component?.className)
        // Reading the content intent's extras back through TabNotificationIntents must yield the
        // tab from the message.
        assertEquals("news", TabNotificationIntents().fromBundle(intent.extras)?.tab)
    }

    @Test
    fun messageWithoutTabIsNotATabNotification() {
        assertNull(TabDisplayNotificationUseCase(context).toPayload(mapOf("title" to "Breaking")))
    }
}
