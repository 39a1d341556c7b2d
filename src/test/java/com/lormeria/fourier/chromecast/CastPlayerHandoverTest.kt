package com.lormeria.fourier.chromecast

import android.app.Application
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.lormeria.fourier.chromecast.background.CastPlayerHandover
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The play queue goes to the cast session's player. The Cast framework cannot run here, so the
 * session is the cast player's plain stand-in (no CastContext), which keeps what it is handed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastPlayerHandoverTest {

    private fun episode(n: Int) = AudioNotificationDataStreaming(
        notificationIconRes = 0, title = "Episode $n", subtitle = "Show", imgUrl = "https://img.example/$n.png",
        duration = 1_800_000, audioUrl = "https://audio.example/$n.mp3", startPositionMs = 42_000L * n
    )

    @Test
    fun handsThePlaylistsCurrentEpisodeToTheSessionOnce() = runBlocking {
        val session = CastPlayer(null)
        val queue = AudioPlaylistNotificationData(listOf(episode(1), episode(2), episode(3)), index = 1)
        val results = mutableListOf<CastPlayerHandover.HandoverResult?>()

        CastPlayerHandover().handover(session, queue) { results += it }

        assertSame(queue, results.single()?.notificationData)
        assertEquals("https://audio.example/2.mp3", session.currentMediaItem?.mediaId)
        assertEquals("Episode 2", session.currentMediaItem?.mediaMetadata?.title)
        assertEquals(84_000L, session.contentPosition)
        assertTrue(session.playWhenReady)

        // The session already plays the channel: nothing is handed over again.
        CastPlayerHandover().handover(session, queue) { results += it }
        assertNull(results.last())
        assertEquals(1, session.mediaItemCount)
    }
}
