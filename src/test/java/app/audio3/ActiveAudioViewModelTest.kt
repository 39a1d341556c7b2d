/*
 * ActiveAudioViewModel is checked against a recording listener registry and a stub control host.
 * The test covers that the model registers itself, that a bound item and the Playing state reach
 * its LiveData, and how error states map to messages.
 */
package app.audio3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationDataStreaming
import app.playback3.PlayerControlHost
import com.evlario.sen.R
import com.google.android.exoplayer2.ui.PlayerControlView
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveAudioViewModelTest {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val registered = mutableListOf<PlayerHandle>()
    /**
     * Records registrations so the test can see that the model added itself.
     */
    private val registry = object : PlayerListenerRegistry {
        override fun addListener(listener: PlayerHandle) { registered += listener }
        override fun removeListener(listener: PlayerHandle) { registered -= listener }
    }
    private val host = object : PlayerControlHost {
        override fun setPlayerView(playerView: PlayerControlView?) = Unit
        override fun setPlaying(isPlaying: Boolean?) = Unit
        override fun getPlayerView(): PlayerControlView? = null
    }

    @Test
    fun theSheetShowsWhatPlaysAndThePlayerState() {
        val viewModel = ActiveAudioViewModel(application, registry, host)
        // The model registers itself from a coroutine that first waits on an IO thread.
        com.evlario.sen.AppTestRule().idleUntil { registered.isNotEmpty() }
        assertEquals(listOf<PlayerHandle>(viewModel), registered)

        viewModel.bindPlayer(AudioNotificationDataStreaming(
            notificationIconRes = 0, title = "SEN 1116", subtitle = "Breakfast", imgUrl = "http://localhost/sen.png",
            isAudioLive = true, duration = null, audioUrl = "http://localhost/sen",
        ))
        viewModel.stateChangeListener(PlayerState.Playing)
        // Runs the main-looper tasks so the LiveData values are set before they are read.
        ShadowLooper.idleMainLooper()
        assertEquals("SEN 1116", viewModel.title.value)
        assertEquals("Breakfast", viewModel.subtitle.value)
        assertEquals(true, viewModel.isPlaying.value)
        // The progress clock reads 00:00 for this live item.
        assertEquals("00:00", viewModel.podcastProgress.value?.currentTime)

        viewModel.stateChangeListener(PlayerState.Error.NoInternetError(null))
        // A no-internet error shows its string resource.
        assertEquals(application.getString(R.string.player_error_no_internet), viewModel.errorMessage.value)
        viewModel.stateChangeListener(PlayerState.Error.BehindError(null))
        // A behind error clears the message to an empty string.
        assertEquals("", viewModel.errorMessage.value)
    }
}
