package app.audio.usecase

import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import com.lormeria.fourier.player.FourierPlayerState.PlayerState

open class AvoidPlayingSameAudioUseCase(
    stateBroadcaster: PlayerListenerRegistry
) {

    /**
     * The tracker is created here and never disposed, so it stays registered for this object's
     * lifetime.
     */
    private val audioStateTracker: AudioStateTracker = AudioStateTracker(stateBroadcaster)

    /**
     * Check if the given audio points to the same media as [existAudio].
     * Only streaming items are compared, by their audio URL.
     * @param audio The audio to check.
     * @return True if both items are streaming audio with the same URL.
     */
    open suspend fun isSameAudio(audio: AudioNotificationData?, existAudio: AudioNotificationData?): Boolean {
        return when {
            audio == null || existAudio == null -> false
            audio is AudioNotificationDataStreaming && existAudio is AudioNotificationDataStreaming ->
                audio.audioUrl == existAudio.audioUrl
            else -> false
        }
    }

    /**
     * Get the currently playing audio, if the player is in a playing state.
     */
    fun getCurrentlyPlayingAudio(): AudioNotificationData? {
        // Paused or stopped audio counts as not playing, so requesting it again replays it.
        return if (audioStateTracker.playerState == PlayerState.Playing) {
            audioStateTracker.currentAudio
        } else {
            null
        }
    }

    suspend fun isSameAsPlaying(audio: AudioNotificationData?): Boolean {
        return isSameAudio(audio, getCurrentlyPlayingAudio())
    }
}
