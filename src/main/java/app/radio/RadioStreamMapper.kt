package app.radio

import app.notification2.AudioNotificationDataStreaming
import com.lormeria.sen.data.model.RadioStream

/**
 * Maps a [RadioStream] to a live [AudioNotificationDataStreaming] with the given [itemId].
 */
fun RadioStream.toStreamEntity(itemId: Int) =
    AudioNotificationDataStreaming(
        itemId = itemId,
        title = name,
        description = description ?: "",
        image = image ?: "",
        isLive = true,
        episodeOverviewUrl = streamURL ?: "",
        radioStream = this,
    )
