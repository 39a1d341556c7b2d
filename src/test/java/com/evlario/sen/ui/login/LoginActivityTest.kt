package com.evlario.sen.ui.login

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.landing.emailInputLayout
import com.evlario.sen.R
import app.auth.landing.btnLogin
import app.auth.landing.emailText
import login.LandingSenOneFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.evlario.sen.AppTestRule
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Sign-in by one-time link: the e-mail form of the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    @Before
    fun startApplication() = app.startApplication()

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
