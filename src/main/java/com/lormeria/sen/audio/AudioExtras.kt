package com.lormeria.sen.audio

import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import app.playable.PlayableItem
import app.podcast.showprofile.PodcastAudioNotificationExtra
import com.lormeria.sen.data.model.RadioStream

/**
 * The extra ([PlayableItem]: a radio channel or a podcast episode) of the playing item (of the current item for a playlist), with a bare podcast
 * extra or radio stream wrapped; null for anything else.
 */
fun AudioNotificationData.audioExtra(): PlayableItem? {
    val extra = when (this) {
        is AudioNotificationDataStreaming -> extra
        is AudioPlaylistNotificationData -> currentExtra
        else -> null
    }
    return when (extra) {
        is PlayableItem -> extra
        is PodcastAudioNotificationExtra -> PlayableItem.Podcast(extra)
        is RadioStream -> PlayableItem.Channel(extra)
        else -> null
    }
}

fun AudioNotificationData.radioStream(): RadioStream? = (audioExtra() as? PlayableItem.Channel)?.stream

/** The id of the playing content: the channel id of a radio stream, the episode id of a podcast. */
fun AudioNotificationData.contentId(): String? = when (val extra = audioExtra()) {
    is PlayableItem.Channel -> extra.stream.id
    is PlayableItem.Podcast -> extra.podcast.listenState.id.toString()
    null -> null
}
