package com.evlario.sen.ui.login

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.auth.landing.emailInputLayout
import com.evlario.sen.R
import app.auth.landing.btnLogin
import app.auth.landing.emailText
import com.evlario.sen.SenApplication
import com.google.firebase.FirebaseApp
import login.LandingSenOneFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sign-in by one-time link: the e-mail form of the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun startApplication() {
        clear()
        // Firebase's session reporting fails off-device; Crashlytics would end the JVM without a handler.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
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

    @Test
    fun theEmailFormChecksTheAddressBeforeAskingForTheLink() {
        // Opened for a stream that needs an account, as the player does.
        val intent = android.content.Intent(context, LoginActivity::class.java).putExtra("stream_key", "sen-1")
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val landing = activity.supportFragmentManager.findFragmentByTag("content_fragment") as LandingSenOneFragment

        landing.binding.emailText.setText("sam at example")
        landing.binding.btnLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(context.getString(R.string.error_invalid_email), landing.binding.emailInputLayout.error)
        assertFalse(activity.isFinishing)
    }
}
