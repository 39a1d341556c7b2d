package com.evlario.sen.ui.landing

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.evlario.sen.SenApplication
import com.evlario.sen.ui.SplashActivity
import com.evlario.sen.ui.login.LoginActivity
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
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
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun startApplication() {
        clear()
        // Firebase's session reporting fails off-device; Crashlytics would end the JVM without a handler.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        // Robolectric answers binds with a null binder: Firebase's session client would throw on a background
        // thread (Crashlytics then ends the JVM) and Room's invalidation client on the main thread.
        listOf(MultiInstanceInvalidationService::class.java.name, "com.google.firebase.sessions.SessionLifecycleService")
            .forEach { shadowOf(context as Application).declareComponentUnbindable(ComponentName(context.packageName, it)) }
        val app = SenApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(app, (context as ContextWrapper).baseContext)
        app.onCreate()
    }

    @After
    fun clear() {
        stopKoin()
        FirebaseApp.getApps(context).forEach { it.delete() }
        WorkManagerImpl.setDelegate(null)
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    private fun splashRoutesTo(intent: Intent): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun theSplashOpensTheLandingScreen() {
        val next = splashRoutesTo(Intent(context, SplashActivity::class.java))
        assertEquals(LandingActivity::class.java.name, next.component?.className)
    }

    @Test
    fun aOneTimeLoginLinkOpensSignInWhileLoggedOut() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.radio.example/login?token=otl-1"))
        val next = splashRoutesTo(link)
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertEquals("otl-1", next.getStringExtra("otl"))
    }

    @Test
    fun theLandingScreenStartsOnTheTodayFeed() {
        val next = splashRoutesTo(Intent(context, SplashActivity::class.java))
        val landing = Robolectric.buildActivity(LandingActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(com.evlario.sen.R.id.fragment_ferdinand_today, landing.navController?.currentDestination?.id)
    }
}
