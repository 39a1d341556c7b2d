/*
 * Drives TalkFragment's record-and-send flow under Robolectric. Each test starts Koin with the
 * real talkModule plus a stub SessionStore and a Retrofit aimed at a MockWebServer, then shows the
 * fragment as a dialog and calls the record button's actions directly. The sheet is walked from
 * INITIAL through RECORDING to PREVIEW, checking the microphone permission gate, and the upload's
 * path and headers are then asserted. tearDown stops Koin and shuts the server so the next test
 * can build its own graph.
 */
package com.evlario.sen.ui.talk

import android.Manifest
import android.app.Application
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.talk.talkModule
import auth.session.SessionStore
import com.evlario.sen.R
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import talk.RecordingState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TalkFragmentTest {
    private val server = MockWebServer()

    /**
     * Only the plain getters and the save calls answer; every observe method and isLoggedIn
     * throws, so the test passes only if the talk flow gets the session through getAccessToken,
     * getRefreshToken and getUserId.
     */
    private val session = object : SessionStore {
        override suspend fun isLoggedIn(): Flow<Boolean> = throw UnsupportedOperationException()
        override suspend fun observeLoggedIn(): Flow<Boolean?> = throw UnsupportedOperationException()
        override suspend fun saveLoginSession(loginSuccess: AuthResponse.LoginSuccess?) = Unit
        override suspend fun updateLoginSession(loginSuccess: AuthResponse.LoginSuccess) = Unit
        override suspend fun observeAccessToken(): Flow<String?> = throw UnsupportedOperationException()
        override suspend fun observeUserId(): Flow<String?> = throw UnsupportedOperationException()
        override suspend fun observeRefreshToken(): Flow<String?> = throw UnsupportedOperationException()
        override suspend fun getAccessToken() = "secret-token"
        override suspend fun getRefreshToken() = null
        // Equal to the userName argument below, so the path assertion holds whichever of the two
        // the upload builds its path from.
        override suspend fun getUserId() = "user-42"
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun recordsAfterThePermissionAndSendsTheMessageToTheShow() {
        // Queued before Koin starts so that the single upload gets a 200; takeRequest later reads
        // what was sent.
        server.enqueue(MockResponse().setResponseCode(200))
        startKoin {
            modules(talkModule, module {
                single<SessionStore> { session }
                // Bound under this qualifier so that a lookup by that name gets this instance,
                // whose base URL is the mock server's root, and relative endpoint paths land on
                // the server.
                single(named("BEAN_RETROFIT_CAMEL_CASE_GSON")) {
                    Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
                }
            })
        }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = TalkFragment().apply {
            arguments = Bundle().apply {
                putString("steamTitle", "Breakfast")
                putString("userName", "user-42")
                putString("baseShowId", "show-7")
            }
        }
        fragment.show(activity.supportFragmentManager, "talk")
        ShadowLooper.idleMainLooper()
        // Passed to each RecordButtonClickAction in place of the Compose state the button toggles;
        // its value is never asserted.
        val recording = mutableStateOf(false)

        // Refused: nothing is recorded and the sheet stays on its prompt.
        RecordButtonClickAction(RecordingState.INITIAL, fragment, recording).onRecordButtonClick()
        ShadowLooper.idleMainLooper()
        assertNull(fragment.recorder)
        assertEquals(RecordingState.INITIAL, fragment.talkViewModel.uiState.value.bottomSheetType)

        // Granted through the application's shadow, so the next identical click takes the
        // recording branch instead of the refusal.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        RecordButtonClickAction(RecordingState.INITIAL, fragment, recording).onRecordButtonClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.recorder!!.isRecording)
        assertEquals(RecordingState.RECORDING, fragment.talkViewModel.uiState.value.bottomSheetType)

        // Closing while recording moves the sheet to PREVIEW instead of dismissing it, as the next
        // assertion checks.
        CloseSheetAction(fragment).closeSheet()
        ShadowLooper.idleMainLooper()
        assertEquals(RecordingState.PREVIEW, fragment.talkViewModel.uiState.value.bottomSheetType)

        // Gives the recorded path a few bytes of content before the PREVIEW click sends it.
        File(fragment.audioFilePath!!).writeBytes(byteArrayOf(1, 2, 3))
        RecordButtonClickAction(RecordingState.PREVIEW, fragment, recording).onRecordButtonClick()
        // Waits up to five seconds; the non-null assertion fails the test if no upload arrives in
        // that time.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/v2/sentalk/user-42", request.path)
        assertEquals("show-7", request.getHeader("x-base-show-id"))
        assertEquals("Breakfast", request.getHeader("x-show-name"))
    }
}
