/*
 * Builds ExoPlayer media sources from notification data. Streaming items become one source built
 * from their audio URL, and playlists become a ConcatenatingMediaSource of the items that can be
 * built. Any other data yields null. Progressive items with a non-zero start position are wrapped
 * in ForwardingMediaSource.
 */
package app.audio

import android.net.Uri
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource

open class MediaSourceResolver(private val mediaSourceFactory: PlayerFactory) {

    fun createMediaSource(audioNotificationData: AudioNotificationData): MediaSource? =
        when (audioNotificationData) {
            is AudioPlaylistNotificationData -> createPlaylistSource(audioNotificationData)
            else -> createSingleSource(audioNotificationData)
        }

    /**
     * Only AudioNotificationDataStreaming produces a source. Nested playlists and any other data
     * return null.
     */
    fun createSingleSource(audioNotificationData: AudioNotificationData): MediaSource? =
        when (audioNotificationData) {
            is AudioPlaylistNotificationData -> null
            is AudioNotificationDataStreaming -> createItemSource(audioNotificationData)
            else -> null
        }

    /**
     * Null items are dropped, so window indexes shift. For example, [streaming A, nested playlist,
     * streaming B] gives two windows, with B at index 1. When no item can be built, the result is
     * an empty source, not null.
     */
    fun createPlaylistSource(audioPlaylistNotificationData: AudioPlaylistNotificationData): MediaSource =
        ConcatenatingMediaSource(*audioPlaylistNotificationData.playlist.mapNotNull {
            createSingleSource(it)
        }.toTypedArray())

    fun createItemSource(audioNotificationData: AudioNotificationDataStreaming): MediaSource {
        val mediaItem = Uri.parse(audioNotificationData.audioUrl)

        val mediaSource = mediaSourceFactory
            .buildMediaSource(
                uri = mediaItem,
                audioData = audioNotificationData
            )
        // We are first using a MediaSource then wrapping it with a clipped MediaSource when a playlist item has a non-zero start position
        return if (audioNotificationData.startPositionMs != null && audioNotificationData.startPositionMs != 0L && mediaSource is ProgressiveMediaSource) {

            // Wrapping media source with a clipped source.
            ForwardingMediaSource(
                mediaSource,
                audioNotificationData.startPositionMs
            )

        } else {
            // Null or zero start positions, and any source that is not progressive, are returned
            // unwrapped.
            mediaSource
        }
    }

}
