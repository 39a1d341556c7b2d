package audio.player

import android.app.Application
import android.os.Looper
import com.lormeria.sen.audio.recording.exception.AppException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPlayerTest {

    private fun idleUntil(condition: () -> Boolean) {
        repeat(1_000) { if (!condition()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
    }

    @Test
    fun listenersHearTheStartWhenPlaybackBeginsAndTheStopWhenTheFileEnds() {
        val path = "/sdcard/recording.m4a"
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
        idleUntil { player.isPlaying() }
        assertEquals(listOf("started"), events)

        idleUntil { !player.isPlaying() }
        assertEquals(listOf("started", "stopped"), events)
        assertFalse(player.isPlaying())
    }
}
