/*
 * Tests the sync edition picker of ActiveAudioFragment and the stadium playback behind it, using
 * AppTestRule to start the Koin graph or the whole application and a MockWebServer rule for server
 * calls. storeSync saves the channel's editions and jumps before the sheet is shown; the picker is
 * read through Compose semantics nodes and driven by clicking its texts, and the chosen edition is
 * read back from the process-wide selectionLiveData. The stadium flow goes from a picker click to
 * the paywall, a free trial granted by the server, the stadium endpoint and finally
 * StadiumPlayerServiceBinder, with PlayerLiveDataHolder showing which player carries the channel.
 * clearSelection runs before each test because the entitlement flag and the selection outlive it.
 */
package com.evlario.sen.ui.audio

import android.app.Application
import audio.player2.CombinedPlayerServiceBinder
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationDataStreaming
import app.notification2.ChannelExtra
import app.player.state.PlayerLiveDataHolder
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
import com.evlario.sen.ui.audio.compose.windowNodes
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
import org.junit.Before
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
import sync.selection.selectionLiveData
import com.evlario.sen.workmanager.entitlements.StadiumFreeTrailEndNotificationService
import com.lormeria.fourier.player.FourierPlayerState
import xyz.bellalor.fourier.stadium.v2.background.StadiumPlayerServiceBinder
import java.util.concurrent.CopyOnWriteArrayList

/** The SEN Sync picker in the active audio sheet of a channel with synced editions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SenSyncPickerTest {
    /**
     * Provides startGraph, startApplication, idleUntil and openActiveAudioSheet, which the tests
     * use.
     */
    @get:Rule
    val app = AppTestRule()

    /**
     * As a rule, the server is started before each test and shut down after it.
     */
    @get:Rule
    val server = MockWebServer()

    /**
     * An empty activity that only hosts the sheet in the first test.
     */
    class Host : AppCompatActivity()

    /**
     * Filled only in the first test, through its registry binding.
     */
    private val listeners = mutableListOf<PlayerHandle>()

    /**
     * url and streamID come from the delay, only delay 0 is the default, and entitlementIds is
     * null when none are given. So edition(60, "sen-stadium") has streamID "sen1116-60" and one
     * entitlement, while edition(30) has no stream id and no entitlements.
     */
    private fun edition(delay: Long, vararg entitlements: String) = TodaySyncEditionsResponse(
        url = "http://localhost/sen1116-$delay", streamID = "sen1116-$delay".takeIf { entitlements.isNotEmpty() },
        delay = delay, isDefault = delay == 0L, type = "live", entitlementIds = entitlements.toMutableList().ifEmpty { null },
    )

    // Process-wide, and the other test leaves the stadium entitlement and edition selected.
    @Before
    fun clearSelection() {
        // Cleared so that, in the first test, the paid jump goes to the paywall instead of
        // playing.
        EntitlementFlags.getStadium().value = null
        // Cleared so selectedDelay starts with no edition chosen.
        selectionLiveData.value = null
    }

    @Test
    fun thePickerListsEditionsAndJumpsStepsToAFreeOneAndSendsAPaidOneToThePaywall() {
        // The graph alone, plus a registry that collects the sheet's listeners into `listeners`.
        app.startGraph(module {
            factory<PlayerListenerRegistry> {
                object : PlayerListenerRegistry {
                    override fun addListener(listener: PlayerHandle) { listeners += listener }
                    override fun removeListener(listener: PlayerHandle) { listeners -= listener }
                }
            }
        })
        // The sheet's data-binding layouts inflate through this mapper.
        androidx.databinding.DataBindingUtil.setDefaultComponent(binding.BindingMapper())
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // Stored before the sheet exists, so the picker finds editions for the channel when it is
        // bound.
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
        // The picker becomes visible only after the channel is bound; idleUntil keeps running the
        // looper until then.
        app.idleUntil { sheet.requireView().findViewById<View>(R.id.senSyncComposeView).visibility == View.VISIBLE }

        val picker = sheet.requireView().findViewById<View>(R.id.senSyncComposeView)
        // Each node's Text semantics, with multi-part texts joined by ", "; nodes without text are
        // dropped.
        val texts = nodes(picker).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
        // The whole list is the failure message, so a failure shows what the picker showed.
        assertTrue(texts.toString(), texts.containsAll(listOf("On air", "Radio", "In the stadium", "0")))

        // "+" steps to the free edition 30 s behind.
        click(picker, "+")
        // From the default 0 s edition, the next one up is 30 s.
        assertEquals(30L, selectedDelay())

        // The paid stadium jump, without the entitlement, stays there (it goes to the paywall).
        click(picker, "In the stadium")
        // The selection stays at 30 s because the stadium entitlement was cleared.
        assertEquals(30L, selectedDelay())
    }

    @Test
    fun theStadiumEditionIsTheStadiumPlayersItemAndTheChannelsUntilAnotherItemPlays() {
        // No extra bindings: the real binders are needed here.
        app.startGraph()
        val stadium = GlobalContext.get().get<StadiumPlayerServiceBinder>()
        val player = GlobalContext.get().get<CombinedPlayerServiceBinder>()
        val onAir = AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "SEN 1116 on air", subtitle = "", imgUrl = "", isAudioLive = true,
            duration = null, audioUrl = "http://localhost/sen1116-0",
        )
        // Differs from onAir only in title, URL and a ChannelExtra holding a token and the
        // edition's stream id.
        val inStadium = onAir.copy(title = "SEN 1116 in the stadium", audioUrl = "wss://stadium.localhost",
            stadiumChannelExtra = ChannelExtra("token-stadium", "sen1116-60"))
        // The stadium binder's current notification item, observed as LiveData.
        val shown = stadium.audioStateRepository.notificationData

        player.playAudio(inStadium, null)
        // Waits until both holders show the stadium item; the asserts then state the result
        // explicitly.
        app.idleUntil { shown.value == inStadium && PlayerLiveDataHolder.getChannel().value == inStadium }
        assertEquals(inStadium, shown.value)
        assertEquals(inStadium, PlayerLiveDataHolder.getChannel().value)

        // Back on air, the stadium player's item is cleared and the channel has none.
        player.playAudio(onAir, null)
        // A normal item clears both holders.
        app.idleUntil { shown.value == null && PlayerLiveDataHolder.getChannel().value == null }
        assertEquals(null, shown.value)
        assertEquals(null, PlayerLiveDataHolder.getChannel().value)
    }

    // SEN 1116 has its live edition, one 30 s behind and a paid in-stadium one 60 s behind, the one with a stadium stream.
    private fun storeSync() = runBlocking {
        // Delays range from 0 to 60 s; each jump names one edition by its delay.
        val sync = TodaySyncResponse(
            minimumDelay = 0, maximumDelay = 60,
            editions = mutableListOf(edition(0), edition(30), edition(60, "sen-stadium")),
            jumps = mutableListOf(TodaySyncJumpsResponse("On air", null, 0), TodaySyncJumpsResponse("Radio", null, 30),
                TodaySyncJumpsResponse("In the stadium", null, 60)),
        )
        // The qualifier selects the sync repository; the key "sen1116" matches the id of the
        // stream the tests bind.
        GlobalContext.get().get<UnstructuredRepository<TodaySyncResponse>>(named("BEAN_FERDINAND_TODAY_SYNC_REPOSITORY"))
            .put(sync, "sen1116")
    }

    @Test
    fun thePaidStadiumJumpAlertsWithoutBillingOpensThePaywallWithItAndPlaysItsStadiumStreamAfterTheServersFreeTrial() {
        // The whole application rather than the graph alone, because LandingActivity, billing and
        // the paywall take part.
        app.startApplication()
        storeSync()
        // A signed-in listener eligible for the stadium free trial, which the entitlements server grants; the
        // stadium endpoint fails once, then gives the edition's server URL and a token valid for ten minutes.
        loadKoinModules(module { factory(named("BEAN_SERVER_URL_ATTRIBUTE")) { server.url("/").toString() } })
        // Records each stadium request body; a CopyOnWriteArrayList because the server's threads
        // add to it while the test thread reads it.
        val asked = CopyOnWriteArrayList<String>()
        server.dispatcher = object : Dispatcher() {
            // Since add always returns true for a list, only the first stadium request gets a 500;
            // each later one gets a URL, a token and an expiry of now plus 600 000 ms, which is
            // ten minutes. The purchase path for user-7 grants the stadium entitlement, and every
            // other path gets a 404.
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/v1/entitlements/purchase/user-7" -> MockResponse().setBody("""{"data":{"entitlements":[{"id":"stadium"}]}}""")
                "/stadium" -> if (asked.add(request.body.readUtf8()) && asked.size == 1) MockResponse().setResponseCode(500)
                    else MockResponse().setBody("""{"url":"wss://stadium.localhost","token":"token-60","expiresAt":${System.currentTimeMillis() + 600_000}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The user id must match the purchase path the dispatcher answers.
        runBlocking {
            GlobalContext.get().get<UserProfileRepository>().logIn("user-7")
            // Settings give one free "stadium" product to the paywall and point the stadium API at
            // the mock server.
            GlobalContext.get().get<UnstructuredRepository<SettingsResponse>>(named("BEAN_SETTINGS_REPOSITORY")).put(SettingsResponse(
                stadiumPaywallResponse = StadiumPaywallResponse(android = StadiumPaywallAndroidResponse(products = listOf(
                    AndroidProductsResponse("stadium", "Free trial", type = "free")))),
                senStadiumRiotApiBaseUrl = server.url("/stadium/").toString()))
        }
        // The controller is kept so the activity can be destroyed at the end.
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup()
        val landing = screen.get()
        // Returns a function giving the current sheet, or null.
        val sheet = app.openActiveAudioSheet(landing)
        val stream = RadioStream(id = "sen1116", name = "SEN 1116", streamURL = "http://localhost/sen1116-0")
        landing.getViewModel<AudioViewModel>().bindPlayer(AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "SEN 1116", subtitle = "", imgUrl = "", isAudioLive = true,
            duration = null, audioUrl = "http://localhost/sen1116-0", extra = PlayableItem.Channel(stream),
        ))
        // Looked up on every call instead of being held.
        val picker = { sheet()!!.requireView().findViewById<View>(R.id.senSyncComposeView) }
        app.idleUntil { picker().visibility == View.VISIBLE }

        // Billing unavailable: the landing screen says so.
        click(picker(), "In the stadium")
        // Read from resources so the check matches the displayed string.
        val noBilling = landing.getString(R.string.billing_service_is_not_available)
        app.idleUntil { composedTexts(landing).contains(noBilling) }
        assertTrue(composedTexts(landing).contains(noBilling))
        // The listener dismisses it.
        windowNodes(landing).first { SemanticsActions.OnClick in it.config && it.shows(landing.getString(R.string.dismiss)) }.config[SemanticsActions.OnClick].action!!()

        // Billing connected (the stand-in knows no purchase): the stadium paywall on the paid edition.
        landing.payWallHelper().billingReady.value = true
        runBlocking { // the user's entitlements, as downloaded once the landing screen has dropped the cached ones
            GlobalContext.get().get<UnstructuredRepository<EntitlementsResponse>>(named("BEAN_ENTITLEMENTS_REPOSITORY"))
                .put(EntitlementsResponse(data = EntitlementsDataResponse(isEligibleForStadiumFreeTrial = true)))
        }
        // With billing ready and trial eligibility stored, the same click opens the paywall.
        click(picker(), "In the stadium")
        app.idleUntil { landing.navController?.currentDestination?.id == R.id.dialogStadiumPaywall }
        assertEquals(R.id.dialogStadiumPaywall, landing.navController?.currentDestination?.id)
        // Bundle.get is deprecated; the argument is read without knowing its type.
        @Suppress("DEPRECATION")
        val paid = landing.navController!!.currentBackStackEntry!!.arguments!!.get("todaySyncEditionsResponse")
        // The paywall received the 60 s edition.
        assertEquals(60L, (paid as TodaySyncEditionsResponse).delay)

        // Its free trial, granted by the server, unlocks the stadium edition: the sheet asks the stadium
        // endpoint for it, which fails, and the landing screen shows the start error.
        val host = landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The paywall dialog is a child of the navigation host fragment.
        val paywall = host.childFragmentManager.fragments.first { it is StadiumPaywallBottomSheetDialogFragment }
        // Waits for the paywall to show its product.
        advanceUntil { nodes(paywall.requireView()).any { it.shows("Free trial") } }
        click(paywall.requireView(), "Free trial")
        click(paywall.requireView(), "Continue")
        // The error title the landing screen shows when the stadium stream cannot start.
        val startError = landing.getString(R.string.siemens_start_audio_error_title)
        advanceUntil { composedTexts(landing).contains(startError) }
        assertTrue(composedTexts(landing).contains(startError))
        // The selection moved to 60 s even though starting failed.
        assertEquals(60L, selectedDelay())
        // Set after the server granted the trial.
        assertEquals(true, EntitlementFlags.getStadium().value)
        // Takes every recorded request, keeps the single one to the purchase path and checks its
        // body.
        assertEquals("""{"entitlementCategory":"stadium"}""", List(server.requestCount) { server.takeRequest() }
            .single { it.path == "/v1/entitlements/purchase/user-7" }.body.readUtf8())
        // Only one stadium request so far, the one answered with 500, naming the edition's stream
        // id.
        assertEquals(listOf("""{"streamId":"sen1116-60"}"""), asked)
        val stadium = GlobalContext.get().get<StadiumPlayerServiceBinder>()
        // The failed start left the stadium player with nothing.
        assertEquals(null, stadium.currentData)

        // Chosen again, it plays on the stadium player with the URL and token that the endpoint gives.
        click(picker(), "In the stadium")
        // This second request succeeds and the stadium player gets the item.
        advanceUntil { stadium.currentData != null }
        // Two stadium requests in total now.
        assertEquals(2, asked.size)
        assertEquals("wss://stadium.localhost", stadium.currentData?.audioUrl)
        assertEquals(ChannelExtra("token-60", "sen1116-60"), stadium.currentData?.stadiumChannelExtra)
        // True while the stadium player carries the channel.
        assertEquals(true, PlayerLiveDataHolder.flag.value)
        // The view model's item carries the stadium URL too.
        assertEquals("wss://stadium.localhost", playedUrl(landing))

        // Back on air, its URL on the normal player, and in the stadium again while the token is valid: the
        // stored stream plays, nothing is asked.
        click(picker(), "On air")
        // Back on air, the view model plays the normal URL and the flag turns false.
        advanceUntil { playedUrl(landing) == "http://localhost/sen1116-0" && PlayerLiveDataHolder.flag.value == false }
        assertEquals("http://localhost/sen1116-0", playedUrl(landing))
        assertEquals(false, PlayerLiveDataHolder.flag.value)
        // The token expires ten minutes after it was served, so it is still valid here.
        click(picker(), "In the stadium")
        advanceUntil { PlayerLiveDataHolder.flag.value == true }
        assertEquals(true, PlayerLiveDataHolder.flag.value)
        assertEquals(ChannelExtra("token-60", "sen1116-60"), stadium.currentData?.stadiumChannelExtra)
        // Still two requests: the stored stream and token were reused.
        assertEquals(2, asked.size)

        // The trial's end pauses the stadium channel.
        Robolectric.buildService(StadiumFreeTrailEndNotificationService::class.java).create().startCommand(0, 1)
        // Waits for the service to pause the stadium player.
        advanceUntil { stadium.getPlayerState() == FourierPlayerState.PlayerState.Paused }
        assertEquals(FourierPlayerState.PlayerState.Paused, stadium.getPlayerState())
        // Closed, so that its player listeners do not outlive the test.
        screen.pause().stop().destroy()
    }

    /**
     * Null when no edition is selected.
     */
    private fun selectedDelay() = selectionLiveData.value?.editionsResponse?.delay
    /**
     * Null unless the view model's item is a streaming item.
     */
    private fun playedUrl(landing: LandingActivity) =
        (landing.getViewModel<AudioViewModel>().audioNotificationData().value as? AudioNotificationDataStreaming)?.audioUrl
}
