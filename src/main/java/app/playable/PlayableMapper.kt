/*
 * Turns audio notification data into a playable channel. Only streaming data whose extra is a
 * Channel maps to one. The id, media id and stream getters all go through toPlayable and read that
 * channel's stream, so any other data gives null.
 */
package app.playable

import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import com.lormeria.sen.data.model.RadioStream

/**
 * Non-streaming data gives null, so this never returns PlayableItem.Podcast, even for podcast
 * data.
 */
fun AudioNotificationData.toPlayable(): PlayableItem? {
    return this.let {
        if (it is AudioNotificationDataStreaming) {
            it.toChannel()
        } else null
    }
}

fun AudioNotificationData.getMediaId(): String? {
    return (this.toPlayable() as? PlayableItem.Channel)?.radioStream?.mediaID
}

fun AudioNotificationData.getStream(): RadioStream? {
    return (this.toPlayable() as? PlayableItem.Channel)?.radioStream
}

fun AudioNotificationData.getId(): String? {
    return (this.toPlayable() as? PlayableItem.Channel)?.radioStream?.id
}

fun AudioNotificationDataStreaming.toChannel(): PlayableItem.Channel? {
    // The as? cast gives null for any extra that is not a Channel, a Podcast extra included.
    return this.extra as? PlayableItem.Channel
}

/**
 * The id of the channel this data plays; null for podcasts.
 */
fun AudioNotificationData.getPlayableId(): String? = getId()

/**
 * The mapping functions above for callers that name the mapper.
 */
object PlayableMapper {
    fun toPlayable(data: AudioNotificationData): PlayableItem? = data.toPlayable()

    fun getId(data: AudioNotificationData): String? = data.getId()
}
