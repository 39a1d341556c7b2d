package com.evlario.sen.ui.audio

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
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
import app.network.logIn
import app.user.repository.UserProfileRepository
import com.evlario.sen.advanceUntil
import com.evlario.sen.shows
import com.evlario.sen.ui.audio.compose.StadiumPaywallBottomSheetDialogFragment
import com.evlario.sen.ui.audio.compose.composedTexts
import com.lormeria.sen.data.model.server.AndroidProductsResponse
import com.lormeria.sen.data.model.server.EntitlementsDataResponse
import com.lormeria.sen.data.model.server.EntitlementsResponse
import com.lormeria.sen.data.model.server.SettingsResponse
import com.lormeria.sen.data.model.server.StadiumPaywallAndroidResponse
import com.lormeria.sen.data.model.server.StadiumPaywallResponse
import entitlements.EntitlementFlags
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.koin.core.context.loadKoinModules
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

    @get:Rule
    val server = MockWebServer()

    class Host : AppCompatActivity()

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
        // Process-wide, and the other test leaves the stadium entitlement and edition selected.
        EntitlementFlags.getStadium().value = null
        selectionLiveData.value = null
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

        // The paid stadium jump, without the entitlement, plays nothing (it goes to the paywall).
        click(picker, "In the stadium")
        assertEquals(1, played.size)
        assertEquals(30L, selectedDelay())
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
    fun thePaidStadiumJumpAlertsWithoutBillingOpensThePaywallWithItAndPlaysAfterTheServersFreeTrial() {
        app.startApplication()
        storeSync()
        // A signed-in listener eligible for the stadium free trial, which the entitlements server grants.
        loadKoinModules(module { factory(named("BEAN_SERVER_URL_ATTRIBUTE")) { server.url("/").toString() } })
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path != "/v1/entitlements/purchase/user-7") MockResponse().setResponseCode(404)
                else MockResponse().setBody("""{"data":{"entitlements":[{"id":"stadium"}]}}""")
        }
        runBlocking {
            GlobalContext.get().get<UserProfileRepository>().logIn("user-7")
            GlobalContext.get().get<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY")).put(SettingsResponse(
                stadiumPaywallResponse = StadiumPaywallResponse(android = StadiumPaywallAndroidResponse(products = listOf(
                    AndroidProductsResponse("stadium", "Free trial", type = "free"))))))
        }
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        val sheet = app.openActiveAudioSheet(landing)
        val stream = RadioStream(id = "sen1116", name = "SEN 1116", streamURL = "http://localhost/sen1116-0")
        landing.getViewModel<AudioViewModel>().bindPlayer(AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "SEN 1116", subtitle = "", imgUrl = "", isAudioLive = true,
            duration = null, audioUrl = "http://localhost/sen1116-0", extra = PlayableItem.Channel(stream),
        ))
        app.idleUntil { sheet()!!.requireView().findViewById<View>(R.id.senSyncComposeView).visibility == View.VISIBLE }

        // Billing unavailable: the landing screen says so.
        click(sheet()!!.requireView().findViewById(R.id.senSyncComposeView), "In the stadium")
        app.idleUntil { composedTexts(landing).isNotEmpty() }
        assertTrue(composedTexts(landing).contains(landing.getString(R.string.billing_service_is_not_available)))

        // Billing connected (the stand-in knows no purchase): the stadium paywall on the paid edition.
        landing.payWallHelper().billingReady.value = true
        runBlocking { // the user's entitlements, as downloaded once the landing screen has dropped the cached ones
            GlobalContext.get().get<UnstructuredRepository<EntitlementsResponse>>(named("BEAN_ENTITLEMENTS_REPOSITORY"))
                .put(EntitlementsResponse(data = EntitlementsDataResponse(isEligibleForStadiumFreeTrial = true)))
        }
        click(sheet()!!.requireView().findViewById(R.id.senSyncComposeView), "In the stadium")
        app.idleUntil { landing.navController?.currentDestination?.id == R.id.dialogStadiumPaywall }
        assertEquals(R.id.dialogStadiumPaywall, landing.navController?.currentDestination?.id)
        @Suppress("DEPRECATION")
        val paid = landing.navController!!.currentBackStackEntry!!.arguments!!.get("todaySyncEditionsResponse")
        assertEquals(60L, (paid as TodaySyncEditionsResponse).delay)

        // Its free trial, granted by the server, unlocks the stadium edition, which the sheet plays.
        val host = landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val paywall = host.childFragmentManager.fragments.first { it is StadiumPaywallBottomSheetDialogFragment }
        advanceUntil { nodes(paywall.requireView()).any { it.shows("Free trial") } }
        click(paywall.requireView(), "Free trial")
        click(paywall.requireView(), "Continue")
        advanceUntil { selectedDelay() == 60L && playedUrl(landing) == "http://localhost/sen1116-60" }
        assertEquals(60L, selectedDelay())
        assertEquals("http://localhost/sen1116-60", playedUrl(landing))
        assertEquals(true, EntitlementFlags.getStadium().value)
        assertEquals("""{"entitlementCategory":"stadium"}""", List(server.requestCount) { server.takeRequest() }
            .single { it.path == "/v1/entitlements/purchase/user-7" }.body.readUtf8())
        // Closed, so that its player listeners do not outlive the test.
        screen.pause().stop().destroy()
    }

    private fun selectedDelay() = selectionLiveData.value?.editionsResponse?.delay
    private fun playedUrl(landing: LandingActivity) =
        (landing.getViewModel<AudioViewModel>().audioNotificationData().value as? AudioNotificationDataStreaming)?.audioUrl
}
