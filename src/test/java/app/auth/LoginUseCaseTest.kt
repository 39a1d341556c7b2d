/*
 * Login and signup use cases are taken from a Koin graph that startAuthKoin builds against a
 * MockWebServer. The tests check the request path and JSON body each use case sends, what
 * SessionStore holds after a success or a rejection, and the fields of the returned result.
 */
package app.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.profile.startAuthKoin
import auth.session.SessionStore
import com.evlario.sen.R
import com.lormeria.shamir.feature.auth.ui.login.LoginFormView
import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginUseCaseTest {

    private val server = MockWebServer()
    private lateinit var login: LoginUseCase
    private lateinit var session: SessionStore

    /**
     * The session's token becomes the access token, reset becomes the refresh token, and userId
     * becomes the stored user id.
     */
    private val success = """{"userId":"user-7","name":"Sam","email":"sam@example.com",
        |"session":{"expiry":3600,"token":"token-1","reset":"renew-1"}}""".trimMargin()

    @Before
    fun setUp() {
        // Each test starts its own Koin graph. stopKoin in tearDown removes it, so the next test
        // can start again.
        startAuthKoin(ApplicationProvider.getApplicationContext<Context>(), server)
        login = get(LoginUseCase::class.java)
        session = get(SessionStore::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun emailLoginStoresTheSession() = runBlocking {
        server.enqueue(MockResponse().setBody(success))
        val result = login.execute(LoginFormView.LoginModel("sam@example.com", "Secret1!"))

        assertTrue(result.isSuccessful)
        val request = server.takeRequest()
        // Email and password are sent as the only JSON fields, in this order.
        assertEquals("/v2/auth/login", request.path)
        assertEquals("""{"email":"sam@example.com","password":"Secret1!"}""", request.body.readUtf8())
        assertEquals("token-1", session.getAccessToken())
        assertEquals("renew-1", session.getRefreshToken())
        assertEquals("user-7", session.getUserId())
        assertEquals(true, session.observeLoggedIn().first())
    }

    @Test
    fun rejectedLoginStoresNothing() = runBlocking {
        // A 401 response whose errorMessage should surface in the result.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"errorMessage":"Wrong password"}"""))
        val result = login.execute(LoginFormView.LoginModel("sam@example.com", "nope"))

        assertFalse(result.isSuccessful)
        assertEquals("Wrong password", result.errorMessage)
        assertEquals(401, result.responseStatusCode)
        // A failed login carries the login-failure dialog title resource.
        assertEquals(R.string.loginFailureDialogTitle, result.dialogErrorTitle)
        // An empty access token is treated the same as none.
        assertNull(session.getAccessToken()?.takeIf { it.isNotEmpty() })
        assertEquals(false, session.observeLoggedIn().first())
    }

    @Test
    fun signupRegistersAndSignsIn() = runBlocking {
        server.enqueue(MockResponse().setBody(success))
        val form = SignupFormView.SignupFormState("Ann", "Lee", "1990", "ann@example.com", "Secret1!", "Secret1!", 2)
        val result = get<SignupUseCase>(SignupUseCase::class.java).execute(form)

        assertTrue(result.isSuccessful)
        val request = server.takeRequest()
        assertEquals("/v2/auth/register", request.path)
        // First and last names are joined with a space into name, and the year of birth is sent as
        // a string. The repeated password and the final form argument are not part of the body.
        assertEquals(
            """{"name":"Ann Lee","email":"ann@example.com","password":"Secret1!","yearOfBirth":"1990"}""",
            request.body.readUtf8()
        )
        // A successful signup stores the session exactly as a login does.
        assertEquals("token-1", session.getAccessToken())
    }
}
