/*
 * Checks that a link the settings privacy row hands to the landing screen opens as a Custom Tab on
 * the Timble site when the user repository's Timble flag is on. Before the app starts, the test
 * registers a browser service that answers the Custom Tabs connection intent, and binding to it
 * returns the binder of a Robolectric-created Browser. This lets the app find a Custom Tabs
 * provider and connect to it. The test then navigates to settings, clicks the privacy row and
 * reads the next started activity's intent.
 */
package com.evlario.sen.ui.landing

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import androidx.test.core.app.ApplicationProvider
import app.crashlytics.NavGraphDirections
import app.ui.navigate
import app.user.repository.UserRepository
import com.evlario.sen.R
import com.evlario.sen.ui.settings.SettingsFragment
import com.squareup.picasso.PicassoProvider
import com.evlario.sen.AppTestRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenInCustomTabTest {
    @get:Rule
    val app = AppTestRule()

    /** A browser's Custom Tabs service that accepts every call. */
    private class Browser : CustomTabsService() {
        // Each callback reports success, so any call the Custom Tabs client makes while
        // connecting, warming up or updating its session goes through.
        override fun warmup(flags: Long) = true
        override fun newSession(token: CustomTabsSessionToken) = true
        override fun mayLaunchUrl(token: CustomTabsSessionToken, url: Uri?, extras: Bundle?, others: List<Bundle>?) = true
        override fun extraCommand(name: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(token: CustomTabsSessionToken, bundle: Bundle?) = true
        override fun requestPostMessageChannel(token: CustomTabsSessionToken, origin: Uri) = true
        override fun postMessage(token: CustomTabsSessionToken, message: String, extras: Bundle?) = RESULT_SUCCESS
        override fun validateRelationship(token: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = true
        override fun receiveFile(token: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = true
    }

    /** A screen hands its link to the host (AnalyticsTrackable.showMessage), here the settings' privacy row. */
    @Test
    fun aLinkAScreenHandsToTheLandingScreenOpensInACustomTabOnTheTimbleSiteWhenTimbleIsOn() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A browser package and service name for the package manager's shadow. The intent filter
        // below is what Custom Tabs clients match when they look for a provider.
        val chrome = ComponentName("com.android.chrome", "TabsService")
        shadowOf(context.packageManager).addServiceIfNotPresent(chrome)
        shadowOf(context.packageManager).addIntentFilterForService(chrome, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        // Any bind to that component receives the binder from the Browser's onBind, so the session
        // is served by the class above.
        shadowOf(context).setComponentNameAndServiceForBindService(chrome, Robolectric.setupService(Browser::class.java).onBind(null))
        // The provider is registered before the app starts, so any lookup made during start-up
        // already finds it.
        app.startApplication()
        // Turns the flag on that the link handling checks.
        runBlocking { GlobalContext.get().get<UserRepository>().setTimbleEnabled(true) }

        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        // Picasso.get() (the settings' avatar row) needs its manifest provider, which Robolectric does not start.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.evlario.sen.com.squareup.picasso")
        // Navigates to settings through the generated global action.
        landing.navigate(NavGraphDirections.settings())
        var settings: SettingsFragment? = null
        // The first fragment of the activity is taken as the nav host. The settings fragment
        // counts as ready only once its view exists, because the click below needs that view.
        app.idleUntil { settings = landing.supportFragmentManager.fragments.first().childFragmentManager.fragments.firstOrNull { it is SettingsFragment } as SettingsFragment?; settings?.view != null }
        settings!!.requireView().findViewById<View>(R.id.settings_privacy).performClick()

        var tab: android.content.Intent? = null
        app.idleUntil { tab = shadowOf(landing).nextStartedActivity; tab != null }
        // The privacy row's link must point at the Timble site.
        assertEquals(Uri.parse("https://www.timble.example/privacy"), tab!!.data)
        // CustomTabsIntent.Builder puts EXTRA_SESSION on the intents it builds, which tells a
        // Custom Tab launch apart from a plain view intent.
        assertTrue(tab!!.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }
}
