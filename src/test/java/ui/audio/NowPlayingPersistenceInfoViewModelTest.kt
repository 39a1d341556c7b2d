/*
 * Checks that the now-playing view model saves what is playing into the user data store when
 * player events arrive. Events are pushed through a real broadcaster: binding an item and then
 * reporting a state. `savedAfter` polls the store until a saved ID appears, and each test checks
 * the saved ID and live flag.
 */
package ui.audio

import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.notification2.AudioNotificationDataStreaming
import app.playable.PlayableItem
import app.playback3.PlayerEventBroadcaster
import app.podcast.showprofile.PodcastV2AudioNotificationExtra
import app.podcast.shows.EpisodeState
import app.user.repository.UserDataStores
import app.user.repository.UserRepository
import com.lormeria.fourier.player.FourierPlayerState
import com.lormeria.sen.data.model.RadioStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NowPlayingPersistenceInfoViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The user repository is backed by a real DataStore file in the app's files directory.
     */
    private val users = UserRepository(
        DataStoreFactory.create(UserDataStores.UserDataSerializer()) { File(context.filesDir, "user-test.pb") }
    )
    private val broadcaster = PlayerEventBroadcaster()

    private fun item(extra: Any, live: Boolean) = AudioNotificationDataStreaming(
        streamIconRes = 0,
        streamTitle = "title",
        streamSubtitle = "",
        streamImgUrl = "",
        streamAudioLive = live,
        audioUrl = "https://stream.example/audio",
        extra = extra
    )

    /**
     * Runs `action`, then polls the store for up to twenty seconds, idling the main looper between
     * reads until a non-empty ID appears. It returns that ID and the live flag, or null if nothing
     * was stored.
     */
    private fun savedAfter(action: () -> Unit): Pair<String, Boolean>? {
        action()
        val end = System.currentTimeMillis() + 20_000
        var info = runBlocking { users.getNowPlayingPersistenceInfo() }
        while (info?.nowPlayingId.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            info = runBlocking { users.getNowPlayingPersistenceInfo() }
        }
        return info?.let { it.nowPlayingId to it.isLive }
    }

    @Test
    fun playingChannelIsSavedAsLiveUnderItsId() {
        // The view model is created only for its effect and the reference is dropped. Idling the
        // looper lets its setup run before events are sent.
        NowPlayingPersistenceInfoViewModel(broadcaster, users)
        shadowOf(Looper.getMainLooper()).idle()

        val saved = savedAfter {
            broadcaster.bindPlayer(item(PlayableItem.Channel(RadioStream(id = "sen-1116", name = "SEN")), live = true))
            // The channel is bound first and then reported as playing.
            broadcaster.stateChangeListener(FourierPlayerState.PlayerState.Playing)
        }

        assertEquals("sen-1116", saved?.first)
        // A live channel is saved with its stream ID and the live flag set.
        assertTrue(saved!!.second)
    }

    @Test
    fun pausedEpisodeIsSavedUnderItsEpisodeId() {
        NowPlayingPersistenceInfoViewModel(broadcaster, users)
        shadowOf(Looper.getMainLooper()).idle()
        // The episode's first `EpisodeState` argument (42) is the value expected back as the saved
        // ID "42".
        val episode = PodcastV2AudioNotificationExtra(EpisodeState(42L, 90_000L, 0L), 1_800L, "Episode")

        val saved = savedAfter {
            broadcaster.bindPlayer(item(episode, live = false))
            broadcaster.stateChangeListener(FourierPlayerState.PlayerState.Paused)
        }

        assertEquals("42", saved?.first)
        assertFalse(saved!!.second)
    }
}
