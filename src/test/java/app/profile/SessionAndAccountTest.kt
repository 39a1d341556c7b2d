/*
 * Exercises session validation, session renewal, account deletion, logout, profile display,
 * picture upload and password reset against a MockWebServer, through the Koin graph that
 * startAuthKoin builds. Each test starts from the login stored in setUp. It then queues canned
 * responses and triggers a view-model or use-case call. Finally it checks both which callback
 * fired and which request the server recorded. The view-model callbacks append a label to events
 * and complete done, and awaitCallback blocks on done, so each test waits for the first callback
 * only. JUnit builds a fresh instance per test, so events and done start empty every time.
 */
package app.profile

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.usecase.ForgotPasswordUseCase
import app.auth.usecase.PersistLoginUseCase
import auth.session.SessionStore
import authui.BaseAuthViewModel
import com.lormeria.shamir.feature.auth.domain.api.DeviceRequest
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SessionResponse
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionAndAccountTest {

    /**
     * Responses queued with enqueue are served in FIFO order, and every request is recorded so
     * takeRequest can return it later.
     */
    private val server = MockWebServer()
    /**
     * Tests compare the whole list, so a second or unexpected callback makes them fail.
     */
    private val events = mutableListOf<String>()
    /**
     * A CompletableDeferred completes once and ignores later completions, so the wait is released
     * by the first callback only.
     */
    private val done = CompletableDeferred<Unit>()

    @Before
    fun setUp() {
        // Koin must be running before any get call below; the tests assert request paths on this
        // server, so the graph's calls reach it.
        startAuthKoin(ApplicationProvider.getApplicationContext<Context>(), server)
        runBlocking {
            // Stores access token token-1, renew token renew-1 and an expiry of 3600; later tests
            // expect these in request paths and headers.
            get<PersistLoginUseCase>(PersistLoginUseCase::class.java).execute(
                AuthResponse.LoginSuccess(
                    userId = "user-7", name = "Sam",
                    session = SessionResponse(sessionExpiry = 3600, sessionToken = "token-1", resetToken = "renew-1")
                )
            )
        }
    }

    @After
    fun tearDown() {
        // Stops the graph so the next test's startAuthKoin can start a new one instead of meeting
        // an already started context.
        stopKoin()
        server.shutdown()
    }

    /**
     * Each call takes the view model from Koin and replaces its callbacks. The labels map outcomes
     * as follows: onLoginSubmitted is logout, onForgotPassword is deletion, onSignUpSubmitted is a
     * valid session, and onPhoneSubmitted carries the forced-logout message.
     */
    private fun viewModel() = get<UserProfileViewModel>(UserProfileViewModel::class.java).apply {
        callbacks = object : BaseAuthViewModel.ViewModelCallbacks {
            override fun onError() {}
            override fun onOperationResult(result: BaseAuthViewModel.OperationResult) {}
            override fun setLoading(loading: Boolean) {}
            override suspend fun onLoginSubmitted() { events += "logged out"; done.complete(Unit) }
            override suspend fun onForgotPassword() { events += "deleted"; done.complete(Unit) }
            override suspend fun onSignUpSubmitted() { events += "valid"; done.complete(Unit) }
            override suspend fun onPhoneSubmitted(phone: String) { events += "forced out: $phone"; done.complete(Unit) }
        }
    }

    /**
     * withTimeout throws after 10 seconds without a callback, which fails the test instead of
     * letting it hang.
     */
    private fun awaitCallback() = runBlocking { withTimeout(10_000) { done.await() } }

    @Test
    fun teapotFromValidationForcesLogout() {
        // A 418 status with an errorMessage body; the test expects that message passed to
        // onPhoneSubmitted as a forced logout.
        server.enqueue(MockResponse().setResponseCode(418).setBody("""{"errorMessage":"Account deleted"}"""))
        runBlocking { viewModel().validateTokenAsync() }
        awaitCallback()
        assertEquals(listOf("forced out: Account deleted"), events)
        val request = server.takeRequest()
        // The stored token goes both into the path and into the x-access-token header.
        assertEquals("/v2/auth/validateSessionToken/token-1", request.path)
        assertEquals("token-1", request.getHeader("x-access-token"))
    }

    @Test
    fun validationRefreshesTheStoredProfile() {
        // A successful validation answer whose name differs from the stored "Sam".
        server.enqueue(MockResponse().setBody("""{"userId":"user-7","name":"Samantha","role":"member"}"""))
        runBlocking { viewModel().validateTokenAsync() }
        awaitCallback()
        assertEquals(listOf("valid"), events)
        val store = get<SessionStore>(SessionStore::class.java)
        runBlocking {
            assertEquals("token-1", store.getAccessToken())
            // Validation replaces the stored name with the one from the response, while the access
            // token stays token-1.
            assertEquals("Samantha", get<app.user.repository.UserProfileRepository>(
                app.user.repository.UserProfileRepository::class.java).getNameFlow().first())
        }
    }

    @Test
    fun expiredSessionIsRenewedWithTheRenewToken() {
        // Queued in call order: the 403 answers validation, and the next response answers the
        // renewal with token-2 and renew-2.
        server.enqueue(MockResponse().setResponseCode(403))
        server.enqueue(MockResponse().setBody(
            """{"userId":"user-7","session":{"expiry":3600,"token":"token-2","reset":"renew-2"}}"""))
        // A session that has already run out: validation fails and the session counts as expired
        runBlocking {
            // Overwrites setUp's login with an expiry of -1, so the stored session counts as
            // already expired.
            get<PersistLoginUseCase>(PersistLoginUseCase::class.java).execute(
                AuthResponse.LoginSuccess(userId = "user-7",
                    session = SessionResponse(sessionExpiry = -1, sessionToken = "token-1", resetToken = "renew-1")))
        }
        runBlocking { viewModel().validateTokenAsync() }
        awaitCallback()
        assertEquals(listOf("valid"), events)
        // Discards the validation request so that the next takeRequest returns the renewal call,
        // whose path carries the renew token.
        server.takeRequest()
        assertEquals("/v2/auth/newSessionToken/renew-1", server.takeRequest().path)
        // The renewed token from the second response has replaced token-1 in the store.
        runBlocking { assertEquals("token-2", get<SessionStore>(SessionStore::class.java).getAccessToken()) }
    }

    @Test
    fun accountIsDeletedByUserId() {
        // Only the status matters for deletion; the body is a plain acknowledgement.
        server.enqueue(MockResponse().setBody("""{"message":"ok"}"""))
        runBlocking { viewModel().deleteAccountAsync() }
        awaitCallback()
        assertEquals(listOf("deleted"), events)
        val request = server.takeRequest()
        assertEquals("DELETE", request.method)
        // The user id in the path comes from the login stored in setUp.
        assertEquals("/v1/users/user-7", request.path)
    }

    @Test
    fun logoutSendsTheDevice() {
        server.enqueue(MockResponse().setBody("""{"message":"ok"}"""))
        runBlocking { viewModel().logoutAsync(DeviceRequest("fcm-1", "device-1")) }
        awaitCallback()
        assertEquals(listOf("logged out"), events)
        val request = server.takeRequest()
        assertEquals("/v2/auth/logout", request.path)
        // The DeviceRequest arguments are serialised as fcmToken then deviceId.
        assertEquals("""{"fcmToken":"fcm-1","deviceId":"device-1"}""", request.body.readUtf8())
    }

    /** The settings header shows the stored name, e-mail and picture (the uploaded one once it is stored). */
    @Test
    fun profileShowsNameEmailAndPicture() {
        // Writes the profile directly into the repository, so no server response is needed for
        // this test.
        val store = get<app.user.repository.UserProfileRepository>(app.user.repository.UserProfileRepository::class.java)
        runBlocking {
            store.storeLogin(AuthResponse.LoginSuccess(userId = "user-7", name = "Sam", email = "sam@example.com",
                session = SessionResponse(sessionExpiry = 3600, sessionToken = "token-1")))
            store.setAvatarUrl("https://img.example/user-7.jpg")
        }
        val model = viewModel()
        // Idles the main looper and sleeps 20 ms up to 100 times, about two seconds at most, and
        // stops waiting once profileLiveData has a value.
        repeat(100) { if (model.profileLiveData.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(UserProfileModel("Sam", "sam@example.com", "https://img.example/user-7.jpg"), model.profileLiveData.value)
    }

    @Test
    fun profilePictureIsUploadedForTheUser() = runBlocking {
        // The upload answer carries the image URL that sendImageData is expected to return.
        server.enqueue(MockResponse().setBody("""{"image":"https://img.example/user-7.jpg"}"""))
        // A 4x4 bitmap keeps the encoded request body small.
        val bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
        val image = get<ImageDataUseCase>(ImageDataUseCase::class.java).sendImageData(bitmap)

        assertEquals("https://img.example/user-7.jpg", image)
        val request = server.takeRequest()
        // The path uses user-7 from the stored login and ends with a slash.
        assertEquals("/v1/users/user-7/image/", request.path)
        // The bitmap travels as an encoded string in the image field of a JSON body, checked only
        // by its expected prefix.
        assertTrue(request.body.readUtf8().startsWith("""{"image":"/9j/"""))
    }

    @Test
    fun forgotPasswordReportsTheServerError() = runBlocking {
        val forgotPassword = get<ForgotPasswordUseCase>(ForgotPasswordUseCase::class.java)
        server.enqueue(MockResponse().setBody("""{"message":"sent"}"""))
        // A success response makes isSuccessful true, and the request body holds only the e-mail.
        assertTrue(forgotPassword.execute("sam@example.com").isSuccessful)
        assertEquals("""{"email":"sam@example.com"}""", server.takeRequest().body.readUtf8())

        // A 404 response must surface the server's errorMessage, the status code and the
        // PASS_RESET_NOT_SUCCESS title.
        server.enqueue(MockResponse().setResponseCode(404).setBody("""{"errorMessage":"Unknown e-mail"}"""))
        val failure = forgotPassword.execute("nobody@example.com")
        assertFalse(failure.isSuccessful)
        assertEquals("Unknown e-mail", failure.errorMessage)
        assertEquals(404, failure.responseStatusCode)
        assertEquals(autherror.AuthError.PASS_RESET_NOT_SUCCESS, failure.dialogErrorTitle)
    }
}
