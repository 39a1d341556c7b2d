package com.evlario.sen.ui.landing

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evlario.sen.ui.SplashActivity
import com.evlario.sen.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import com.evlario.sen.AppTestRule
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The program as the launcher starts it: the application from the manifest, the splash screen,
 * and the screen it routes to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLaunchTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    @Before
    fun startApplication() = app.startApplication()

    private fun splashRoutesTo(intent: Intent): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun aOneTimeLoginLinkOpensSignInWhileLoggedOut() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.radio.example/login?token=otl-1"))
        val next = splashRoutesTo(link)
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertEquals("otl-1", next.getStringExtra("otl"))
    }

    @Test
    fun theSplashOpensTheLandingScreenOnTheTodayFeed() {
        val next = splashRoutesTo(Intent(context, SplashActivity::class.java))
        assertEquals(LandingActivity::class.java.name, next.component?.className)
        val landing = Robolectric.buildActivity(LandingActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(com.evlario.sen.R.id.fragment_ferdinand_today, landing.navController?.currentDestination?.id)
    }
}
