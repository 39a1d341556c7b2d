/*
 * Drives the login, one-time-link and signup view models against a MockWebServer through the Koin
 * graph that startAuthKoin builds, and checks what reaches their callbacks and the server. Every
 * test sets the shared callbacks object, which turns each callback into a short string on an
 * unbounded channel. next() pumps the Robolectric main looper and polls that channel, so the
 * assertions read callbacks in the order they were sent. Responses are enqueued before the submit
 * call because the mock server answers requests in queue order.
 */
package app.auth

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.profile.startAuthKoin
import app.user.repository.UserRepository
import authui.BaseAuthViewModel
import com.lormeria.shamir.feature.auth.ui.login.LoginFormView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import login.LandingViewModel
import login.LoginViewModel
import com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel
import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginViewModelsTest {

    private val server = MockWebServer()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Unlimited capacity means trySend from any thread always succeeds, so no callback is dropped
     * while the test is not yet polling.
     */
    private val events = Channel<String>(Channel.UNLIMITED)
    private val callbacks = object : BaseAuthViewModel.ViewModelCallbacks {
        override fun requestOtlTokenSuccessful() { events.trySend("link sent") }
        override fun showSuccessLogin() { events.trySend("signed in") }
        override fun dismissForm(loading: Boolean) { events.trySend("form closed $loading") }
        override fun showErrorDialog(operationResult: BaseAuthViewModel.OperationResult) {
            events.trySend("error ${operationResult.errorMessage}")
        }
    }
    /**
     * A successful auth body; the tests expect its token-1 to become the access token that is sent
     * as x-access-token and kept in the session store.
     */
    private val success = """{"userId":"user-7","session":{"expiry":3600,"token":"token-1","reset":"renew-1"}}"""

    @Before
    fun setUp() {
        // Each test gets a fresh Koin graph aimed at this server. tearDown stops it, because Koin
        // refuses a second start while one is running.
        startAuthKoin(context, server)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    // Error callbacks come on the main thread, so its looper runs while waiting
    private fun next(): String {
        // Waits up to ten seconds. Each round drains pending main-looper tasks, takes at most one
        // event, and sleeps 10 ms when none has arrived.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            events.tryReceive().getOrNull()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no callback")
    }

    /**
     * Resolves any type from the global Koin context, so the constructors below take their
     * dependencies by inferred type.
     */
    private inline fun <reified T : Any> koin(): T = get(T::class.java)

    @Test
    fun loginClosesTheFormAndRegistersTheDevice() {
        val userRepository = koin<UserRepository>()
        // The device id must be stored before submit, since the later addDevice body is expected
        // to carry it.
        runBlocking { userRepository.updateDeviceId("device-1") }
        // The first response answers the login call and the second, an empty 200, answers the
        // device registration that follows it.
        server.enqueue(MockResponse().setBody(success))
        server.enqueue(MockResponse())
        val viewModel = LoginViewModel(context, koin(), koin(), koin(), koin(), userRepository, koin())
        viewModel.callbacks = callbacks
        viewModel.loginModel.value = LoginFormView.LoginModel("sam@example.com", "Secret1!")

        viewModel.onSubmit()

        assertEquals("form closed true", next())
        assertEquals("/v2/auth/login", server.takeRequest().path)
        // The registration is sent after the form closes, so this waits up to five seconds for it
        // instead of blocking without limit.
        val device = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/v1/notifications/addDevice", device.path)
        assertEquals("""{"fcmToken":"","deviceId":"device-1"}""", device.body.readUtf8())
        assertEquals("token-1", device.getHeader("x-access-token"))
        runBlocking {
            // The device-added flag is set after the registration response, so this polls every 20
            // ms and fails by timeout after five seconds.
            withTimeout(5_000) { while (!userRepository.getIfDeviceAddedToServer()) kotlinx.coroutines.delay(20) }
        }
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        // A 401 whose errorMessage is expected to reach showErrorDialog unchanged.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"errorMessage":"Wrong password"}"""))
        val viewModel = LoginViewModel(context, koin(), koin(), koin(), koin(), koin(), koin())
        viewModel.callbacks = callbacks
        viewModel.loginModel.value = LoginFormView.LoginModel("sam@example.com", "nope")

        viewModel.onSubmit()

        assertEquals("error Wrong password", next())
    }

    @Test
    fun oneTimeLinkSignsIn() {
        // Queue order: the link request first, then the sign-in that uses the link token.
        server.enqueue(MockResponse().setBody("""{"token":"otl-1"}"""))
        server.enqueue(MockResponse().setBody(success))
        val viewModel = LandingViewModel(koin(), koin(), koin(), koin(), koin())
        viewModel.callbacks = callbacks

        viewModel.submitEmail("sam@example.com")
        assertEquals("link sent", next())
        // Both the signed-in and form-closed callbacks follow this second request, and in that
        // order.
        viewModel.requestOtp("otl-1")
        assertEquals("signed in", next())
        assertEquals("form closed true", next())
        // Discards the link request so that the next request taken is the sign-in, which must
        // carry the token in an otl header.
        server.takeRequest()
        assertEquals("otl-1", server.takeRequest().getHeader("otl"))
        assertTrue(runBlocking { koin<auth.session.SessionStore>().getAccessToken() } == "token-1")
    }

    @Test
    fun signupClosesTheFormOrShowsWhyNot() {
        val viewModel = koin<SenOneSignupViewModel>()
        viewModel.callbacks = callbacks
        // The same form state is submitted twice: the first attempt is rejected with 409 and the
        // second is accepted.
        viewModel.formModel.value = SignupFormView.SignupFormState("Ann", "Lee", "1990", "ann@example.com", "Secret1!", "Secret1!", 2)

        server.enqueue(MockResponse().setResponseCode(409).setBody("""{"errorMessage":"E-mail already registered"}"""))
        runBlocking { viewModel.submitForm() }
        assertEquals("error E-mail already registered", next())

        server.enqueue(MockResponse().setBody(success))
        runBlocking { viewModel.submitForm() }
        assertEquals("form closed true", next())
        // Recorded requests come out oldest first, so this checks the path of the first, rejected
        // submit.
        assertEquals("/v2/auth/register", server.takeRequest().path)
    }
}
