/*
 * Checks the push service under Robolectric against a MockWebServer and the shadowed notification
 * manager. Each test starts an auth Koin graph bound to the server and stops it afterwards. One
 * test stores a device id, hands the service a new token, then triggers the device registration
 * and inspects the request it sends. The other two deliver a message, once as a RemoteMessage and
 * once as a raw RECEIVE intent. They then poll, for up to 5 s, until a notification is posted and
 * check its channel, texts or tap target.
 */
package com.evlario.sen.common.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.auto.UpdateDeviceOnServerUseCase
import app.profile.startAuthKoin
import app.user.repository.UserRepository
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FerdinandPushNotificationsServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        // The graph is given the server, so requests made through it go to this MockWebServer; it
        // must exist before any test calls get().
        startAuthKoin(context, server)
    }

    @After
    fun tearDown() {
        // Koin's context is global to the JVM, so it is stopped here or the next setUp could not
        // start a fresh one.
        stopKoin()
        server.shutdown()
    }

    @Test
    fun newTokenIsTheOneTheDeviceRegistrationSends() {
        val repository = get<UserRepository>(UserRepository::class.java)
        // The device id is stored first so the registration can carry both it and the token.
        runBlocking { repository.updateDeviceId("device-9") }
        // One queued answer for the one addDevice request; "{}" is enough of a body.
        server.enqueue(MockResponse().setBody("{}"))

        // addDevice is called without the token, so "fcm-token-1" can reach the body only through
        // what onNewToken stored.
        Robolectric.setupService(FerdinandPushNotificationsService::class.java).onNewToken("fcm-token-1")
        get<UpdateDeviceOnServerUseCase>(UpdateDeviceOnServerUseCase::class.java).addDevice()

        // takeRequest returns null after 5 s with no request, and !! turns that into a failure
        // instead of a hang.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/v1/notifications/addDevice", request.path)
        val body = request.body.readUtf8()
        // The body is the failure message, so a mismatch shows what was actually sent.
        assertTrue(body, body.contains("\"fcmToken\":\"fcm-token-1\"") && body.contains("device-9"))
    }

    @Test
    fun messageWithoutTabShowsNewEpisodeNotification() {
        val service = Robolectric.setupService(FerdinandPushNotificationsService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("sender@fcm.googleapis.com")
                .setData(mapOf("title" to "New episode", "body" to "Listen now", "podcastShowId" to "42"))
                .build()
        )

        val manager = context.getSystemService(NotificationManager::class.java)
        val deadline = System.currentTimeMillis() + 5000
        // The notification may be posted after this thread moves on, so the loop checks every 20
        // ms until the 5 s deadline; single() then fails on none or on more than one.
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("fcm_podcast_notifications", notification.channelId)
        assertEquals("New episode", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The saved intent of the content PendingIntent names the activity a tap opens.
        assertEquals(
            "com.evlario.sen.ui.landing.LandingActivity",
            shadowOf(notification.contentIntent).savedIntent.component?.className
        )
    }

    @Test
    fun dataOnlyTabMessageShowsItsBody() {
        // The data keys go in as extras of the FCM receive action, so the message takes the path a
        // data-only push takes through handleIntent.
        Robolectric.setupService(FerdinandPushNotificationsService::class.java).handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("tab", "news").putExtra("title", "Breaking").putExtra("body", "Read it")
        )

        val manager = context.getSystemService(NotificationManager::class.java)
        val deadline = System.currentTimeMillis() + 5000
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Breaking", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Read it", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
    }
}
