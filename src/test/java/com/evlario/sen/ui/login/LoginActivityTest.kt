/*
 * Exercises LoginActivity opened for a stream that needs an account: checking the e-mail form,
 * signing in with a password, a wrong password, forgot password, and sign-up. Before each test,
 * both server URL beans are pointed at a MockWebServer rule. That server answers with a 401 error
 * when the request body contains "Wrong1!", confirms a password reset, and otherwise returns a
 * session. `passwordScreen` fills in a known address and taps continue. `tap` dispatches real
 * touch events at a view's centre. `openedLanding` waits for the next activity to start.
 * `signedIn` compares the stored access token with the session's token.
 */
package com.evlario.sen.ui.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.auth.landing.emailInputLayout
import com.evlario.sen.R
import app.auth.landing.btnLogin
import app.auth.landing.emailText
import app.auth.landing.nextButton
import app.auth.landing.signUpButton
import auth.session.SessionStore
import com.evlario.sen.ui.landing.LandingActivity
import com.evlario.sen.ui.signup.SignupSenOneFragment
import com.lormeria.shamir.feature.auth.ui.signup.btnSignup
import com.lormeria.shamir.feature.auth.ui.signup.formView
import kotlinx.coroutines.runBlocking
import login.LandingSenOneFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.evlario.sen.AppTestRule
import com.evlario.sen.advanceUntil
import com.evlario.sen.composedTexts
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** The login screen as the player opens it: the e-mail form, sign-in with a password, sign-up and forgot password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginActivityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val app = AppTestRule()

    /**
     * MockWebServer is a JUnit rule, so it is started before each test and shut down after it.
     */
    @get:Rule
    val server = MockWebServer()

    private lateinit var activity: LoginActivity

    @Before
    fun startApplication() {
        // The app is started first, so these definitions are added to its running Koin graph.
        app.startApplication()
        // The account API (R.string.server_url) and the device API on the server.
        loadKoinModules(module {
            // Each factory yields the rule server's root URL, so both the account calls and the
            // device calls reach this server.
            factory(named("BEAN_SERVER_URL")) { server.url("/").toString() }
            factory(named("BEAN_SERVER_URL_ATTRIBUTE")) { server.url("/").toString() }
        })
        server.dispatcher = object : Dispatcher() {
            // The body is read from a clone because readUtf8 consumes the buffer. The original
            // stays intact for the tests' takeRequest checks.
            override fun dispatch(request: RecordedRequest) =
                if ("Wrong1!" in request.body.clone().readUtf8())
                    // Any request carrying the wrong password gets a 401 with an error message,
                    // which the sign-in screen shows in a dialog.
                    MockResponse().setResponseCode(401).setBody("""{"errorMessage":"Wrong e-mail or password"}""")
                else MockResponse().setBody(
                    if (request.path == "/v1/auth/resetPassword") """{"message":"sent"}"""
                    else """{"userId":"user-7","session":{"expiry":3600,"token":"token-1","reset":"renew-1"}}"""
                )
        }
        // Opened for a stream that needs an account, as the player does.
        val intent = Intent(context, LoginActivity::class.java).putExtra("stream_key", "sen-1")
        // Built before each test with the stream_key extra. Sign-in later passes that value on as
        // start_stream.
        activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * The e-mail form is the fragment tagged content_fragment. The cast fails if something else
     * holds that tag.
     */
    private val landing get() = activity.supportFragmentManager.findFragmentByTag("content_fragment") as LandingSenOneFragment
    /**
     * Runs the main looper so pending fragment transactions commit, then casts the fragment in
     * fragment_container. The reified cast fails if another screen is shown.
     */
    private inline fun <reified F> shown(): F {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as F
    }

    /** A finger's touch at the middle of [view] on the laid-out screen, scrolled to it: the view on top there takes it. */
    private fun tap(view: View) {
        // Layout must be done, or the width, height and location below would be zero or out of
        // date.
        advanceUntil { view.isLaidOut && !view.isLayoutRequested }
        // With immediate set to true, the parents scroll without animation until the view is on
        // screen.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        val at = IntArray(2).also(view::getLocationInWindow)
        // Example: a view at (0, 1800) that is 1080 by 120 gets touched at (540, 1860).
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val window = activity.window.decorView
        // The centre must fall inside the window, or the touch would miss the view.
        assertTrue(x < window.width && y < window.height)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // The down and up events share the same time and position, which the framework reads
            // as a click on whichever view is on top there.
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The password screen the e-mail form's continue button leads to for a known address. */
    private fun passwordScreen(): LoginSenOneFragment {
        // The address is treated as a known one, so continue leads to the password screen.
        landing.binding.emailText.setText("sam@example.com")
        tap(landing.binding.nextButton)
        return shown()
    }

    /**
     * getAccessToken suspends, so the test thread blocks on it.
     */
    private fun signedIn() = runBlocking { GlobalContext.get().get<SessionStore>().getAccessToken() } == "token-1"

    private fun openedLanding(): Intent {
        var next: Intent? = null
        // nextStartedActivity consumes the intent, so each call returns a newer start or null.
        app.idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun theEmailFormChecksTheAddressBeforeAskingForTheLink() {
        // An address with no "@", which the form must reject.
        landing.binding.emailText.setText("sam at example")
        landing.binding.btnLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The form shows the error and the activity stays open, so no request for a link is made.
        assertEquals(context.getString(R.string.error_invalid_email), landing.binding.emailInputLayout.error)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun signInWithThePasswordStoresTheSessionAndPlaysTheStream() {
        val login = passwordScreen()
        // The password screen carries the address entered on the e-mail form.
        assertEquals("sam@example.com", login.binding.formView.binding.firstInput.text.toString())

        login.binding.formView.binding.secondInput.setText("Secret1!")
        // The second button reads "Sign in" when the screen is in password mode.
        assertEquals(context.getString(R.string.sign_in), login.binding.secondButton.text)
        tap(login.binding.secondButton)

        val landingIntent = openedLanding()
        // The first recorded request is the sign-in, and its JSON body must match exactly.
        assertEquals("""{"email":"sam@example.com","password":"Secret1!"}""", server.takeRequest().body.readUtf8())
        assertEquals(LandingActivity::class.java.name, landingIntent.component?.className)
        // The stream_key the activity was opened with reaches the landing screen as start_stream.
        assertEquals("sen-1", landingIntent.getStringExtra("start_stream"))
        assertTrue(signedIn())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndSignsNobodyIn() {
        val login = passwordScreen()
        login.binding.formView.binding.secondInput.setText("Wrong1!")
        login.binding.secondButton.performClick()

        app.idleUntil { ShadowDialog.getLatestDialog() != null }
        // The dialog's composed texts must include the message from the server's 401 body.
        assertTrue(composedTexts(ShadowDialog.getLatestDialog().window!!.decorView) { "Wrong e-mail or password" in it }
            .contains("Wrong e-mail or password"))
        assertFalse(signedIn())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun forgotPasswordSendsTheEmailAndConfirms() {
        // The first button on the password screen asks for a reset e-mail.
        passwordScreen().binding.firstButton.performClick()

        // The wait is limited to 60 seconds, and the !! fails the test if nothing arrives in that
        // time.
        val request = server.takeRequest(60, TimeUnit.SECONDS)!!
        assertEquals("/v1/auth/resetPassword", request.path)
        assertEquals("""{"email":"sam@example.com"}""", request.body.readUtf8())
        var shownText: CharSequence? = null
        // The confirmation appears in Material's snackbar text view once the reply has been
        // handled.
        app.idleUntil { shownText = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text; shownText != null }
        assertEquals(context.getString(R.string.forgetPasswordSuccessSnackMessage), shownText)
    }

    @Test
    fun signUpPostsTheFormAndSignsIn() {
        landing.binding.signUpButton.performClick()
        val signup = shown<SignupSenOneFragment>()
        val form = signup.binding.formView.binding
        // Each step's fields are shown; the first press on the button turns the card, the second goes on (posted from IO).
        fun step(vararg fields: Pair<EditText, String>) {
            fields.forEach { (field, text) -> assertTrue(field.isShown); field.setText(text) }
            // The step index the form should reach after this step. For example, 0 becomes 1 after
            // the name step.
            val next = signup.getViewModel().stepIndex.value!! + 1
            // Each press is followed by 20 clock advances with a never-true condition, so the
            // card's turn has time to finish before the next press.
            repeat(2) { signup.binding.btnSignup.performClick(); advanceUntil(times = 20) { false } }
            // On the last step, next is 3, so the condition holds at once. Sign-up then starts the
            // landing screen instead of moving to another step.
            advanceUntil(times = 1500) { next > 2 || signup.getViewModel().stepIndex.value == next }
        }

        step(form.firstNameText to "Ann", form.lastNameText to "Lee")
        form.birthText.performClick()
        // Confirms the date picker as it opens. The year posted later is therefore the current
        // year.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.ok_btn)!!.performClick()
        advanceUntil(times = 20) { false }
        step(form.emailText to "ann@example.com")
        step(form.passwordText to "Secret1!", form.passwordConfirmText to "Secret1!")

        val landingIntent = openedLanding()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // The request body joins the first and last names into one name and sends the birth year
        // as a string, here the year read above.
        assertEquals("""{"name":"Ann Lee","email":"ann@example.com","password":"Secret1!","yearOfBirth":"$year"}""", server.takeRequest().body.readUtf8())
        // Sign-up opens the landing screen with the confetti extra that NotificationDeeplinkTest's
        // confetti test sets by hand.
        assertTrue(landingIntent.getBooleanExtra("SHOW_KONFETTI_KEY", false))
        assertTrue(signedIn())
    }
}
