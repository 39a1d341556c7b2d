/*
 * AudioRequireLoginUseCase is built on a real RemoteChannelAuthUseCase. Its ValidationApi points
 * at a MockWebServer and its profile repository is backed by a file DataStore. The tests check
 * which channels need a login, both without a stored token and with one whose licensed identifiers
 * come from the server.
 */
package app.audio.usecase

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.network.ValidationApi
import app.notification2.AudioNotificationDataStreaming
import app.playable.PlayableItem
import app.user.repository.UserDataStores
import app.user.repository.UserProfileRepository
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.shamir.feature.auth.domain.api.model.AuthResponse
import com.lormeria.shamir.feature.auth.domain.api.model.SessionResponse
import geo.FerdinandPreferences
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioRequireLoginUseCaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Writes to a file in the app's files directory, so a login stored by storeLogin is read back
     * by the use case.
     */
    private val profiles = UserProfileRepository(
        DataStoreFactory.create(UserDataStores.UserProfileDataSerializer()) {
            File(context.filesDir, "profile-test.pb")
        }
    )
    private val useCase = AudioRequireLoginUseCase(
        RemoteChannelAuthUseCase(
            FerdinandPreferences(context),
            Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build().create<ValidationApi>(),
            profiles
        )
    )

    /**
     * The RadioStream rides as the item's Channel extra, and the use case reads it from there, as
     * the extractRadioStream check shows.
     */
    private fun channel(stream: RadioStream) = AudioNotificationDataStreaming(
        streamIconRes = 0,
        streamTitle = stream.name,
        streamSubtitle = "",
        streamImgUrl = "",
        streamAudioLive = true,
        audioUrl = "https://stream.example/${stream.id}.m3u8",
        extra = PlayableItem.Channel(stream)
    )

    /**
     * Requires a login, and its loginIdentifier is what the licensed identifiers from the server
     * are matched against.
     */
    private val gated = RadioStream(id = "sen-plus", name = "SEN+", requireLogin = true, loginIdentifier = "senplus")

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun loginGatedChannelNeedsLoginWhenLoggedOut() = runBlocking {
        // With no stored login, a channel that has requireLogin needs a login and one without it
        // does not.
        assertTrue(useCase.requireLogin(channel(gated)))
        assertEquals(gated, useCase.extractRadioStream(channel(gated)))
        assertFalse(useCase.requireLogin(channel(RadioStream(id = "sen", name = "SEN"))))
    }

    @Test
    fun tokenOpensOnlyTheChannelsItsIdentifiersLicence() = runBlocking {
        // A stored token whose session has no expiry is not a SEN One login, so the licensed
        // identifiers decide; they are fetched once and cached.
        profiles.storeLogin(AuthResponse.LoginSuccess(session = SessionResponse(sessionToken = "token-1")))
        // Only one response is queued, so a second validation request would get no answer.
        server.enqueue(MockResponse().setBody("[\"senplus\"]"))

        assertFalse(useCase.requireLogin(channel(gated)))
        // The identifier track is not in the licensed list, so this channel still needs a login.
        assertTrue(useCase.requireLogin(channel(gated.copy(id = "sen-track", loginIdentifier = "track"))))
        assertEquals("/validate?token=token-1", server.takeRequest().path)
        // One request in total shows that the second check used the cached identifiers.
        assertEquals(1, server.requestCount)
    }
}
