/*
 * Checks that PodcastEpisodePositionViewModel writes the player's position into the episode's
 * saved state on pause, except when that position is zero. A real in-memory PodcastsV2Database
 * holds one episode and a matching search entry, the fake player reports the mutable position
 * field, and the listener registry ignores every call. The test binds the playlist item built from
 * that episode, fires Paused twice and reads the stored progress after letting queued work run.
 */
package app.playlist

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.fourier.notification.PlayerControl
import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.podcast.shows.EpisodeWithState
import app.podcast.shows.ShowEpisode
import com.lormeria.bardeen.feature.telvilia.domain.persistence.PodcastsV2Database
import com.lormeria.fourier.player.FourierPlayerState.PlayerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PodcastEpisodePositionViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, PodcastsV2Database::class.java).build()
    /**
     * Read on every getCurrentPosition call, so the test sets the position the next pause sees; it
     * starts at zero.
     */
    private var position = 0L

    private val registry = object : PlayerListenerRegistry {
        override fun addListener(listener: PlayerHandle) {}
        override fun removeListener(listener: PlayerHandle) {}
    }
    private val player = object : PlayerControl {
        override suspend fun getCurrentPosition() = position
        override fun release() {}
        override fun pause2() {}
    }

    @After
    fun tearDown() = db.close()

    /**
     * Waits a fixed 50 rounds of about 20 ms, idling the main looper each time, then reads the
     * first page of up to ten entries; single() requires exactly one entry, and a missing state
     * yields null.
     */
    private suspend fun savedProgress(): Long? {
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); delay(20) }
        return db.episodeSearchDao.getPage(10).first().single().state?.progressMs
    }

    @Test
    fun pauseSavesThePlayedPositionButNeverAZeroPosition() = runBlocking {
        val episode = ShowEpisode(5, 7, "https://x/5.mp3", null, "Monday", null, "Breakfast", 600, 100, true)
        db.podcastDao.insert(episode)
        db.episodeSearchDao.insertEntry(7, "Breakfast")
        val viewModel = PodcastEpisodePositionViewModel(registry, db.episodeSearchDao, player)
        // Builds the playlist from the one episode with no saved state, starting at index 0, and
        // binds its only item.
        viewModel.bindPlayer(PlaylistBuilder().buildPlaylist(listOf(EpisodeWithState(episode, null)), 0).single())

        // The player still reports 0 here, so the expected result is that no progress is saved.
        viewModel.stateChangeListener(PlayerState.Paused)
        assertEquals(null, savedProgress())

        position = 42_000
        // With the position now 42 000 ms, the same pause is expected to store that value.
        viewModel.stateChangeListener(PlayerState.Paused)
        assertEquals(42_000L, savedProgress())
    }
}
