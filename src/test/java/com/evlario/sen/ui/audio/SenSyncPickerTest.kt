package com.evlario.sen.ui.audio

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import alerts.AlertHost
import app.fourier.notification.NotificationUpdater
import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.persistence.unstructured.UnstructuredRepository
import app.playable.PlayableItem
import audioplayer.AudioViewModel
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.nodes
import com.evlario.sen.ui.landing.LandingActivity
import com.lormeria.sen.data.TodaySyncEditionsResponse
import com.lormeria.sen.data.TodaySyncJumpsResponse
import com.lormeria.sen.data.TodaySyncResponse
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.AudioPlayerControl
import sync.selection.selectionLiveData
import java.lang.reflect.Proxy

/** The SEN Sync picker in the active audio sheet of a channel with synced editions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SenSyncPickerTest {
    @get:Rule
    val app = AppTestRule()

    class Host : AppCompatActivity(), AlertHost {
        val alerts = mutableListOf<String>()
        override fun showAlert(title: String, message: String, buttonText: Int, secondButtonText: Int?, onDismiss: () -> Unit) {
            alerts += message
        }
    }

    private val listeners = mutableListOf<PlayerHandle>()
    private val played = mutableListOf<AudioNotificationData>()
    private val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NotificationUpdater::class.java)) { _, m, args ->
        if (m.name == "playAudio") played += args[0] as AudioNotificationData
        null
    } as NotificationUpdater

    private fun edition(delay: Long, vararg entitlements: String) = TodaySyncEditionsResponse(
        url = "http://localhost/sen1116-$delay", streamID = "sen1116-$delay", delay = delay, isDefault = delay == 0L,
        type = "live", entitlementIds = entitlements.toMutableList().ifEmpty { null },
    )

    @Test
    fun thePickerListsEditionsAndJumpsPlaysAFreeOneAndSendsAPaidOneToThePaywall() {
        app.startGraph(module {
            factory<PlayerListenerRegistry> {
                object : PlayerListenerRegistry {
                    override fun addListener(listener: PlayerHandle) { listeners += listener }
                    override fun removeListener(listener: PlayerHandle) { listeners -= listener }
                }
            }
            factory { AudioPlayerControl(player) }
        })
        androidx.databinding.DataBindingUtil.setDefaultComponent(binding.BindingMapper())
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        storeSync()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = ActiveAudioFragment()
        sheet.show(activity.supportFragmentManager, "active_audio")
        shadowOf(Looper.getMainLooper()).idle()
        val stream = RadioStream(id = "sen1116", name = "SEN 1116", streamURL = "http://localhost/sen1116-0")
        listeners.filterIsInstance<AudioViewModel>().single().bindPlayer(AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "SEN 1116", subtitle = "", imgUrl = "", isAudioLive = true,
            duration = null, audioUrl = "http://localhost/sen1116-0", extra = PlayableItem.Channel(stream),
        ))
        app.idleUntil { sheet.requireView().findViewById<View>(R.id.senSyncComposeView).visibility == View.VISIBLE }

        val picker = sheet.requireView().findViewById<View>(R.id.senSyncComposeView)
        val texts = nodes(picker).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
        assertTrue(texts.toString(), texts.containsAll(listOf("On air", "Radio", "In the stadium", "0")))

        // "+" steps to the free edition 30 s behind, which the player then plays.
        click(picker, "+")
        assertEquals(listOf("http://localhost/sen1116-30"), played.map { (it as AudioNotificationDataStreaming).audioUrl })
        assertEquals(30L, selectedDelay())

        // The paid stadium jump, without the entitlement, plays nothing and goes to the paywall
        // (billing is unavailable here, which the sheet says instead).
        click(picker, "In the stadium")
        assertEquals(1, played.size)
        assertEquals(30L, selectedDelay())
        assertEquals(listOf(activity.getString(R.string.billing_service_is_not_available)), activity.alerts)
    }

    // SEN 1116 has its live edition, one 30 s behind and a paid in-stadium one 60 s behind.
    private fun storeSync() = runBlocking {
        val sync = TodaySyncResponse(
            minimumDelay = 0, maximumDelay = 60,
            editions = mutableListOf(edition(0), edition(30), edition(60, "sen-stadium")),
            jumps = mutableListOf(TodaySyncJumpsResponse("On air", null, 0), TodaySyncJumpsResponse("Radio", null, 30),
                TodaySyncJumpsResponse("In the stadium", null, 60)),
        )
        GlobalContext.get().get<UnstructuredRepository<TodaySyncResponse>>(named("BEAN_FERDINAND_TODAY_SYNC_REPOSITORY"))
            .put(sync, "sen1116")
    }

    @Test
    fun withBillingThePaidStadiumJumpOpensTheStadiumPaywallOnItsEdition() {
        app.startApplication()
        storeSync()
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        // Billing connected (the stand-in knows no purchase).
        landing.payWallHelper().billingReady.value = true
        val sheet = app.openActiveAudioSheet(landing)
        val stream = RadioStream(id = "sen1116", name = "SEN 1116", streamURL = "http://localhost/sen1116-0")
        landing.getViewModel<AudioViewModel>().bindPlayer(AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "SEN 1116", subtitle = "", imgUrl = "", isAudioLive = true,
            duration = null, audioUrl = "http://localhost/sen1116-0", extra = PlayableItem.Channel(stream),
        ))
        app.idleUntil { sheet()!!.requireView().findViewById<View>(R.id.senSyncComposeView).visibility == View.VISIBLE }

        click(sheet()!!.requireView().findViewById(R.id.senSyncComposeView), "In the stadium")
        app.idleUntil { landing.navController?.currentDestination?.id == R.id.dialogStadiumPaywall }
        assertEquals(R.id.dialogStadiumPaywall, landing.navController?.currentDestination?.id)
        @Suppress("DEPRECATION")
        val paid = landing.navController!!.currentBackStackEntry!!.arguments!!.get("todaySyncEditionsResponse")
        assertEquals(60L, (paid as TodaySyncEditionsResponse).delay)
        // Closed, so that its player listeners do not outlive the test.
        screen.pause().stop().destroy()
    }

    private fun selectedDelay() = selectionLiveData.value?.editionsResponse?.delay
}
