/*
 * Plays one local audio file at a time through a single reused MediaPlayer and reports events to
 * registered callbacks. play resets the player, sets the source and prepares asynchronously.
 * onPrepared then starts playback, applies any seek requested earlier and polls the position every
 * 52 ms on the handler. Completion and stop both end in stop(), which cancels polling, resets the
 * player and clears the seek and progress state.
 */
package audio.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import com.lormeria.sen.audio.recording.exception.AppException
import com.lormeria.sen.audio.recording.exception.PlayerDataSourceException
import com.lormeria.sen.audio.recording.exception.PlayerInitException
import timber.log.Timber

class AudioPlayer : Player, MediaPlayer.OnPreparedListener {

    /**
     * Only onPrepared sets PLAYING, while prepareSource and stop set STOPPED, so seeks and
     * progress reports are skipped during preparation.
     */
    private var state: PlaybackState = PlaybackState.STOPPED
    private var mediaPlayer: MediaPlayer = MediaPlayer()
    private val handler: Handler = Handler()

    // Keep track if seek() is invoked before the player is prepared.
    // If this is > 0 then the player will continue playing from this position.
    private var pendingSeek: Long = 0L
    /**
     * Highest position reported since the last seek or stop; it keeps progress from moving
     * backwards.
     */
    private var lastReportedPosition = 0L

    override fun isPlaying(): Boolean {
        return state == PlaybackState.PLAYING
    }

    override fun play(filePath: String) {
        try {
            // A call while already playing is ignored; call stop first to switch files.
            if (state != PlaybackState.PLAYING) {
                prepareSource(filePath)
                try {
                    mediaPlayer.setOnPreparedListener(this)
                    mediaPlayer.prepareAsync()
                } catch (e: IllegalStateException) {
                    Timber.d(e)
                    prepareSource(filePath)
                    mediaPlayer.setOnPreparedListener(this)
                    try {
                        mediaPlayer.prepareAsync()
                    } catch (e: IllegalStateException) {
                        Timber.d(e)
                        prepareSource(filePath)
                    }
                }
            }
        } catch (e: IllegalStateException) {
            Timber.e(e, "Player is not initialized!")
        }
    }

    private val listeners = mutableListOf<PlayerCallback>()
    override fun addCallback(callback: PlayerCallback) {
        listeners.add(callback)
    }

    private fun notifyError(error: AppException) {
        for (i in 0 until listeners.size) {
            listeners[i].onError(error)
        }
    }

    private fun notifyProgress(position: Long) {
        for (i in 0 until listeners.size) {
            listeners[i].onProgress(position)
        }
    }

    private fun notifySeeked(position: Long) {
        for (i in 0 until listeners.size) {
            listeners[i].onSeeked(position)
        }
    }

    /**
     * Reports onStarted to listeners when preparation finishes and playback starts.
     */
    private fun notifyPrepared() {
        for (i in 0 until listeners.size) {
            listeners[i].onStarted()
        }
    }

    /**
     * Calls listeners in reverse registration order, unlike the other notifications.
     */
    private fun notifyCompleted() {
        for (i in listeners.size - 1 downTo 0) {
            listeners[i].onStopped()
        }
    }

    private fun prepareSource(source: String) {
        try {
            state = PlaybackState.STOPPED
            mediaPlayer.reset()
            mediaPlayer.setDataSource(source)
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        } catch (e: Exception) {
            Timber.d(e)
            notifyError(PlayerDataSourceException())
        }
    }

    private fun schedulePoll() {
        handler.postDelayed(
            {
                this.pollPosition()
            },
            52
        )
    }

    /**
     * Reschedules itself even while not playing, so polling continues until cancelPolling runs.
     */
    private fun pollPosition() {
        try {
            if (state == PlaybackState.PLAYING) {
                var currentPosition = mediaPlayer.currentPosition.toLong()
                // Example: after reporting 1200, a reading of 1180 is reported as 1200 again.
                if (currentPosition < lastReportedPosition) {
                    currentPosition = lastReportedPosition
                } else {
                    lastReportedPosition = currentPosition
                }

                notifyProgress(currentPosition)
            }
            schedulePoll()
        } catch (e: IllegalStateException) {
            Timber.e(e, "Player is not initialized!")
            notifyError(PlayerInitException())
        }
    }

    private fun cancelPolling() {
        // A null token removes every pending poll posted on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPrepared(mp: MediaPlayer) {
        mediaPlayer.start()
        mediaPlayer.seekTo(pendingSeek.toInt())
        pendingSeek = 0L
        state = PlaybackState.PLAYING
        notifyPrepared()
        mediaPlayer.setOnCompletionListener {
            stop()
        }
        schedulePoll()
    }

    /**
     * Resetting lastReportedPosition lets a backward seek show up in progress instead of being
     * clamped to the old position.
     */
    override fun seek(position: Long) {
        pendingSeek = position
        lastReportedPosition = 0
        try {
            if (state == PlaybackState.PLAYING) {
                mediaPlayer.seekTo(position.toInt())
                notifySeeked(position)
            }
        } catch (e: IllegalStateException) {
            Timber.e(e, "Player is not initialized!")
        }
    }

    override fun stop() {
        cancelPolling()
        mediaPlayer.stop()
        mediaPlayer.reset()
        mediaPlayer.setOnCompletionListener(null)
        // Listeners hear onStopped before the state changes, so isPlaying() still returns true
        // inside their onStopped.
        notifyCompleted()
        state = PlaybackState.STOPPED
        pendingSeek = 0L
        lastReportedPosition = 0L
    }
}
