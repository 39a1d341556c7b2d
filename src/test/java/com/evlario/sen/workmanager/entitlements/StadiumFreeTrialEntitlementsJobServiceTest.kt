/*
 * Checks that the stadium free-trial job ends the trial once the duration of the free stadium
 * product in settings has passed, and that it does so by starting the end-notification service.
 * The test seeds the settings repository and starts the job. It then advances the main looper's
 * clock past the duration and builds the started service separately to read its foreground
 * notification.
 */
package com.evlario.sen.workmanager.entitlements

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.awaitMain
import app.network.startEntitlementsKoin
import app.persistence.unstructured.UnstructuredRepository
import com.evlario.sen.R
import com.evlario.sen.jobParameters
import com.lormeria.sen.data.model.server.AndroidProductsResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.lormeria.sen.data.model.server.StadiumPaywallAndroidResponse
import com.lormeria.sen.data.model.server.StadiumPaywallResponse
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StadiumFreeTrialEntitlementsJobServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()

    @Before
    fun setUp() {
        startEntitlementsKoin(context, server)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun theTrialEndsAfterTheFreeProductsDurationWithTheEndNotification() {
        // The seed is written inside runBlocking so that the put has finished before the job
        // starts and reads the settings.
        runBlocking {
            val trial = AndroidProductsResponse(entitlementCategory = "stadium", type = "free", freeTrialDuration = 30)
            get<UnstructuredRepository<SettingsResponse>>(UnstructuredRepository::class.java, named("BEAN_SETTINGS_REPOSITORY")).put(
                SettingsResponse(stadiumPaywallResponse = StadiumPaywallResponse(android = StadiumPaywallAndroidResponse(products = listOf(trial))))
            )
        }
        val application = ApplicationProvider.getApplicationContext<Application>()
        val job = Robolectric.buildService(StadiumFreeTrialEntitlementsJobService::class.java).create().get()
        // Because onStartJob returns true, the job keeps running after it returns and must finish
        // itself later. The first idle runs whatever the job posted right away.
        assertTrue(job.onStartJob(jobParameters()))
        shadowOf(Looper.getMainLooper()).idle()

        // With a duration of 30, advancing the clock 29 seconds stops one second short of the end,
        // so no service may have started yet. Two more seconds bring the total to 31, past the
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertNull(shadowOf(application).peekNextStartedService())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        awaitMain { shadowOf(job).isJobFinished }

        assertEquals(StadiumFreeTrailEndNotificationService::class.java.name, shadowOf(application).nextStartedService.component?.className)
        // A finished trial asks for no reschedule.
        assertEquals(false, shadowOf(job).isRescheduleNeeded)

        // Nothing is playing: the service only shows that the trial has ended.
        val ended = Robolectric.buildService(StadiumFreeTrailEndNotificationService::class.java).create().startCommand(0, 1).get()
        // startCommand delivers the start, so the service posts its foreground notification, and
        // the shadow records it as the last one.
        val notification = shadowOf(ended).lastForegroundNotification
        assertEquals(context.getString(R.string.stadium_free_trial_notification_title), shadowOf(notification).contentTitle)
    }
}
