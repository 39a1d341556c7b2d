/*
 * Drives the Expat paywall sheet on the landing screen through a signed-in codeword redemption,
 * with a MockWebServer answering as the entitlements API. The server's dispatcher records each
 * redeem request's path and body, grants the expat entitlement only for a body ending in the
 * SPRING24 codeword, and answers any other codeword with a 400 error message. The test signs in,
 * clears the Expat flag, navigates to the paywall, invokes FlagSyncObserver on the sheet to reach
 * the free access dialog, then submits a refused codeword and an accepted one. After each
 * submission it checks the composed texts, the flag and the recorded requests.
 */
package com.evlario.sen.ui.audio.compose

import android.app.Application
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.network.logIn
import app.user.repository.UserProfileRepository
import com.evlario.sen.AppTestRule
import com.evlario.sen.R
import com.evlario.sen.advanceUntil
import com.evlario.sen.shows
import com.evlario.sen.ui.landing.LandingActivity
import entitlements.EntitlementFlags
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/** A signed-in user's codeword on the Expat paywall sheet goes to the entitlements API, and only the server's acceptance unlocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpatCodewordTest {
    @get:Rule
    val app = AppTestRule()

    @get:Rule
    val server = MockWebServer()

    @Test
    fun theServerRefusesOrGrantsTheCodeword() {
        app.startApplication()
        // Replaces the server URL bean with a factory returning this server's root, so the redeem
        // calls resolved after this point reach the dispatcher below.
        loadKoinModules(module { factory(named("BEAN_SERVER_URL_ATTRIBUTE")) { server.url("/").toString() } })
        // The dispatcher runs on the server's threads while the test thread reads this list at the
        // end, hence a thread-safe list.
        val redeemed = CopyOnWriteArrayList<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Other paths get a 404 and are not recorded, so `redeemed` holds only redeem
                // calls, in the order they arrived.
                if (!request.path!!.startsWith("/v1/entitlements/redeem/")) return MockResponse().setResponseCode(404)
                // Each entry is the path, a space, then the body; reading the body consumes it, so
                // it is read once and kept here.
                redeemed += "${request.path} ${request.body.readUtf8()}"
                // Acceptance is decided by the entry's end: a JSON body ending in "SPRING24"} gets
                // a 200 with an expat entitlement, while WINTER23 or any other codeword gets a 400
                // whose errorMessage the dialog is expected to show.
                return if (redeemed.last().endsWith("\"SPRING24\"}")) MockResponse().setBody("""{"message":"Welcome","data":{"entitlements":[{"id":"expat"}]}}""")
                else MockResponse().setResponseCode(400).setBody("""{"errorMessage":"This codeword has expired"}""")
            }
        }
        // Signs in as user-7 before the sheet opens; that id is the last path segment the final
        // assertion expects on both redeem calls.
        runBlocking { GlobalContext.get().get<UserProfileRepository>().logIn("user-7") }
        // Starts the flag from null, so the assertions below see only what the redeem responses
        // set.
        EntitlementFlags.getExpat().value = null
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        app.idleUntil { landing.navController?.currentDestination != null }
        landing.navController!!.navigate(R.id.actionExpatPaywall)
        val host = landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Looked up again on each call, because the navigation adds the fragment only once the
        // main looper has run.
        val sheet = { host.childFragmentManager.fragments.firstOrNull { it is ExpatPaywallBottomSheetDialogFragment } as ExpatPaywallBottomSheetDialogFragment? }
        // The header's long press opens the free access dialog once the sheet has read the session.
        advanceUntil { sheet()?.freeAccessEnabled?.value == true }
        FlagSyncObserver(sheet()!!)(Offset.Zero)
        // Recomputed on each call, because the free access dialog adds its own window.
        val windows = { windowNodes(landing) }
        // Types the codeword into the first node that accepts SetText, then clicks the node
        // showing Submit, then waits until `done` holds.
        fun submit(codeword: String, done: () -> Boolean) {
            // The dialog's text field may not be composed yet, so the wait ends only once a node
            // that accepts SetText exists.
            advanceUntil { windows().any { SemanticsActions.SetText in it.config } }
            windows().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(codeword))
            // A condition that never holds makes advanceUntil run all five rounds, giving the
            // typed text time to recompose before Submit is clicked.
            advanceUntil(times = 5) { false }
            windows().first { SemanticsActions.OnClick in it.config && it.shows("Submit") }.config[SemanticsActions.OnClick].action!!()
            advanceUntil(done = done)
        }

        // Refused: the server's message under the field, and nothing unlocked.
        submit("WINTER23") { composedTexts(landing).contains("This codeword has expired") }
        assertTrue(composedTexts(landing).containsAll(listOf("Free Access", "This codeword has expired")))
        // assertNotEquals(true) passes for both null and false, so it only checks that nothing
        // unlocked.
        assertNotEquals(true, EntitlementFlags.getExpat().value)

        // Granted: the server's expat entitlement unlocks the paywall and the dialog closes.
        submit("SPRING24") { EntitlementFlags.getExpat().value == true && !composedTexts(landing).contains("Free Access") }
        // Exactly two redeem calls, in order and both for user-7, each sending its codeword as a
        // JSON body; this also shows the refused codeword was really sent to the server.
        assertEquals(listOf("WINTER23", "SPRING24").map { "/v1/entitlements/redeem/user-7 {\"codeword\":\"$it\"}" }, redeemed)
        assertEquals(true, EntitlementFlags.getExpat().value)
        assertFalse(composedTexts(landing).contains("Free Access"))
    }
}
