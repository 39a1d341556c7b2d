/*
 * Plays a file through AudioPlayer under Robolectric's ShadowMediaPlayer and checks the callback
 * order: "started" once playback begins, then "stopped" when the one-second media ends, with no
 * error recorded.
 */
package audio.player

import android.app.Application
import com.evlario.sen.advanceUntil
import com.lormeria.sen.audio.recording.exception.AppException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPlayerTest {

    @Test
    fun listenersHearTheStartWhenPlaybackBeginsAndTheStopWhenTheFileEnds() {
        val path = "/sdcard/recording.m4a"
        // Registers the path as 1,000 ms long with a preparation delay of 0; without this the
        // shadow has no media info for that data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1_000, 0))
        val events = mutableListOf<String>()
        val player = AudioPlayer()
        player.addCallback(object : PlayerCallback {
            override fun onStarted() { events += "started" }
            override fun onProgress(position: Long) {}
            override fun onStopped() { events += "stopped" }
            override fun onError(error: AppException) { events += "error" }
            override fun onSeeked(position: Long) {}
        })

        player.play(path)
        // The events are checked after each wait, so a stop or error that arrived early would show
        // up in this first list.
        advanceUntil(step = 10, times = 1_000) { player.isPlaying() }
        assertEquals(listOf("started"), events)

        advanceUntil(step = 10, times = 1_000) { !player.isPlaying() }
        assertEquals(listOf("started", "stopped"), events)
        assertFalse(player.isPlaying())
    }
}
