package com.lormeria.fourier.chromecast.background

import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import cast.audio.ExoMediaItemMapper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer

/**
 * Hands the current channel to the cast session's player: its media items are loaded there and
 * played from the channel's start position. A player that is not the cast player (nothing is
 * cast), a missing channel, or a cast player already holding the channel's item is left alone and
 * the callback gets null; after a handover it gets the channel, to be shown as the cast item.
 */
open class CastPlayerHandover(private val mediaItemMapper: ExoMediaItemMapper = ExoMediaItemMapper()) {

    class HandoverResult(val notificationData: AudioNotificationData)

    open suspend fun handover(
        player: Player?,
        channel: AudioNotificationData?,
        callback: suspend (HandoverResult?) -> Unit
    ) {
        val castPlayer = player as? CastPlayer
        if (castPlayer == null || channel == null) return callback(null)
        val mediaItems = mediaItemMapper.toMediaItems(channel)
        if (mediaItems.isEmpty() || castPlayer.currentMediaItem?.mediaId == mediaItems[0].mediaId) return callback(null)
        val item = (channel as? AudioPlaylistNotificationData)?.currentItem ?: channel
        val startPositionMs = (item as? AudioNotificationDataStreaming)?.startPositionMs ?: 0L
        castPlayer.setMediaItems(mediaItems, 0, startPositionMs)
        castPlayer.prepare()
        castPlayer.playWhenReady = true
        callback(HandoverResult(channel))
    }
}
