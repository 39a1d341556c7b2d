/*
 * Keeps the latest player state and bound audio item reported by a listener registry. The tracker
 * registers itself on construction and unregisters in dispose. The registry's calls to bindPlayer
 * and stateChangeListener only overwrite the two public fields. copyWithNotificationExtras
 * rebuilds a playlist that keeps only its streaming entries.
 */
package app.audio.usecase

import app.fourier.notification.PlayerControl
import app.fourier.notification.PlayerHandle
import app.fourier.notification.PlayerListenerRegistry
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playable.PlayableItem
import app.podcast.showprofile.PodcastAudioNotificationExtra
import com.lormeria.fourier.player.FourierPlayerState.PlayerState

/**
 * Responsible for subscribing to and keeping track of player state changes.
 */
open class AudioStateTracker(private val stateBroadcaster: PlayerListenerRegistry) : PlayerHandle {
    /**
     * Null until stateChangeListener is first called.
     */
    var playerState: PlayerState? = null
        private set
    var currentAudio: AudioNotificationData? = null
        private set
    /**
     * Set true only after addListener returns, so isValid reports false during registration
     * itself.
     */
    private var valid = false

    init {
        stateBroadcaster.addListener(this)
        valid = true
    }

    fun dispose() {
        // Cleared before removal, so the tracker already reads as invalid while it is being
        // removed.
        valid = false
        stateBroadcaster.removeListener(this)
    }

    /** Stops what is playing, when the registry is also the player (the app's CombinedPlayer). */
    fun stopPlayback() {
        (stateBroadcaster as? PlayerControl)?.release()
    }

    override fun isValid(): Boolean = valid

    override fun bindPlayer(player: AudioNotificationData?) {
        currentAudio = player
    }

    override fun stateChangeListener(playerState: PlayerState) {
        this.playerState = playerState
    }

    /**
     * Returns null for anything that is not a playlist; non-streaming playlist entries are
     * dropped and the index is moved to the matching or nearest remaining entry.
     */
    fun copyWithNotificationExtras(base: AudioNotificationData?): AudioPlaylistNotificationData? {
        if (base !is AudioPlaylistNotificationData) return null

        // The new index counts the streaming entries before the old index, capped at the last
        // streaming position and floored at zero. For example, [stream, file, stream, stream] with
        // index 3 gives 2; index 10 also gives 2.
        return AudioPlaylistNotificationData(
            base.playlist.filterIsInstance<AudioNotificationDataStreaming>().map {
                // A podcast extra is kept, a podcast playable is unwrapped to its podcast, and any
                // other extra becomes null.
                AudioNotificationDataStreaming(
                    notificationIconRes = it.notificationIconRes,
                    title = it.title,
                    subtitle = it.subtitle,
                    imgUrl = it.imgUrl,
                    isAudioLive = it.isAudioLive,
                    audioUrl = it.audioUrl,
                    duration = it.duration,
                    extra = when (it.extra) {
                        is PodcastAudioNotificationExtra -> it.extra as PodcastAudioNotificationExtra
                        is PlayableItem.Podcast -> (it.extra as PlayableItem.Podcast).podcast
                        is PlayableItem.Channel -> null
                        else -> null
                    },
                    intent = it.intent,
                    startPositionMs = it.startPositionMs
                )
            },
            base.playlist.take(base.index).count { it is AudioNotificationDataStreaming }
                .coerceAtMost(base.playlist.count { it is AudioNotificationDataStreaming } - 1)
                .coerceAtLeast(0)
        )
    }
}
