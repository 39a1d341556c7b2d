/*
 * Checks the first-run work the landing screen does as it opens, which depends on the app run
 * count kept in FerdinandPreferences. The first run turns on four push switches, the second opens
 * the region picker, and the third stays on Today and requests POST_NOTIFICATIONS. A test reaches
 * a later run by incrementing the count before opening the screen. `openLanding` waits until the
 * count has risen by exactly one, which shows the onboarding has run. The server hands out files
 * under stubs/feed by request path, and each file only once, so a repeated fetch of the same feed
 * gets a 404.
 */
package com.evlario.sen.ui.landing

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.backup.PushNotificationBackupPreferences
import app.persistence.unstructured.UnstructuredRepository
import app.today.compose.TodayComposeAdapter.TodayUiModel
import com.evlario.sen.AppTestRule
import com.evlario.sen.advanceUntil
import com.evlario.sen.startOnline
import com.evlario.sen.R
import com.evlario.sen.today.domain.FerdinandTodayResponse
import com.evlario.sen.today.ui.FerdinandTodayFragment
import com.evlario.sen.ui.SplashActivity
import com.evlario.sen.ui.newsForYou.NewsForYouTeamsFragment
import app.ui.navigate
import navigation.OnboardingDirections
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The landing screen runs the first-run onboarding (OnboardingActivity.setUpOnboarding) as it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingTest {

    /**
     * Used to open the push switch preferences under this package's name.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    // The static feeds, each served once: the feed stand-in's files (settings with the tabs, the Today feed).
    private val served = mutableSetOf<String>()
    /**
     * `served` records each file path already handed out. Its add returns false on a repeat, which
     * turns the repeat into a 404. The lock is needed because MockWebServer calls dispatch on its
     * own threads.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // The encoded URL path is resolved under stubs/feed relative to the working directory,
            // so /v1/feeds/settings.json is read from stubs/feed/v1/feeds/settings.json.
            override fun dispatch(request: RecordedRequest) = File("stubs/feed", request.requestUrl!!.encodedPath).let {
                // isFile is checked first, so a path with no file behind it is never recorded as
                // served.
                if (it.isFile && synchronized(served) { served.add(it.path) }) MockResponse().setBody(it.readText())
                else MockResponse().setResponseCode(404)
            }
        }
    }

    private val preferences get() = GlobalContext.get().get<FerdinandPreferences>()
    /**
     * getAppRunCount suspends, so the test thread blocks on it.
     */
    private fun runs() = runBlocking { preferences.getAppRunCount() }

    @Before
    fun startApplication() = app.startOnline(server)

    @After
    fun stopServer() = server.shutdown()

    /** Opens the landing screen and waits until its onboarding has counted the run. */
    private fun openLanding(intent: Intent? = null): LandingActivity {
        // The count before opening. For example, 0 on a fresh install becomes 1 once the
        // onboarding has counted this run.
        val before = runs()
        val landing = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().get()
        app.idleUntil { runs() > before }
        // Requires exactly one more run, so opening that counted the run twice fails here.
        assertEquals(before + 1, runs())
        return landing
    }

    /**
     * Reads the nav controller of the NavHostFragment in nav_host_fragment. The result is null
     * while no destination is set.
     */
    private fun FragmentActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun theFirstRunTurnsOnEveryPushSwitch() {
        openLanding()
        // The four switches are read back from the preferences the onboarding writes to, opened
        // under the package name.
        val switches = PushNotificationBackupPreferences(context, context.packageName)
        runBlocking {
            assertTrue(switches.isAnnouncementsPushNotificationsOn())
            assertTrue(switches.isNewsPushNotificationsOn())
            assertTrue(switches.isNFYPushNotificationsOn())
            assertTrue(switches.isPodcastEpisodesPushNotificationsOn())
        }
    }

    @Test
    fun theSecondRunOpensTheStateOnboarding() {
        // Records one earlier run, so this opening counts as the second.
        runBlocking { preferences.incrementAppRunCount() }
        assertEquals(R.id.fragment_region_picker, openLanding().destination())
    }

    @Test
    fun theThirdRunAsksToPostNotifications() {
        // Two earlier runs make this opening the third.
        runBlocking { repeat(2) { preferences.incrementAppRunCount() } }
        val landing = openLanding()
        assertEquals(R.id.fragment_ferdinand_today, landing.destination())
        // The activity's shadow records the last permission request. The list must contain exactly
        // POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(landing).lastRequestedPermission?.requestedPermissions?.toList())
    }

    /** The News For You teams sheet opens from the action the debug onboarding list navigates with. */
    @Test
    fun theTeamsSheetOpensFromItsAction() {
        val landing = openLanding()
        // Navigates with the generated onboarding action and then waits for the teams destination.
        landing.navigate(OnboardingDirections.actionToNewsForYouOnboarding())
        app.idleUntil { landing.destination() == R.id.fragmentNFYTeams }
        // The nav host adds each destination's fragment to its child manager, so the last child
        // fragment is the one shown.
        assertTrue(landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last() is NewsForYouTeamsFragment)
    }

    @Test
    fun theTodayScreenShowsTheFeedTheSplashStoredOnTheFirstRun() {
        // On a fresh install the splash downloads the feeds, including the Today feed that the
        // landing screen later reads.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The Today feed repository is registered under a named Koin qualifier, which must match
        // the app's definition.
        val feed = GlobalContext.get().get<UnstructuredRepository<FerdinandTodayResponse>>(named("BEAN_FERDINAND_TODAY_REPOSITORY"))
        // The splash moves on after a second of the clock; the downloads take their own time.
        advanceUntil(50, 600) { runBlocking { feed.observe().first() } != null && shadowOf(splash).peekNextStartedActivity() != null }

        // nextStartedActivity consumes the intent the splash started. The landing screen is opened
        // with it, as the app itself would open it.
        val landing = openLanding(shadowOf(splash).nextStartedActivity)
        val today = landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<FerdinandTodayFragment>().single()
        // The Today fragment is picked out from the nav host's children by type. single() fails if
        // there are none or more than one.
        val sections = today.todayViewModel.getSectionItemsLiveData()
        app.idleUntil { sections.value.orEmpty().isNotEmpty() }
        // The section kinds and their order follow the Today feed file in stubs/feed: a breaking
        // news section first, then news.
        assertEquals(listOf(TodayUiModel.BreakingNewsModel::class, TodayUiModel.NewsModel::class), sections.value.orEmpty().map { it::class })
    }
}
