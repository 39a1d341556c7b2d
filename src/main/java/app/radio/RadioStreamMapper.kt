package app.radio

import app.notification2.AudioNotificationDataStreaming
import com.lormeria.sen.data.model.RadioStream

/**
 * Maps a [RadioStream] to a live [AudioNotificationDataStreaming] with the given [itemId].
 */
fun RadioStream.toStreamEntity(itemId: Int) =
    AudioNotificationDataStreaming(
        notificationIconRes = itemId,
        title = name,
        subtitle = description ?: "",
        imgUrl = image ?: "",
        isAudioLive = true,
        duration = null,
        audioUrl = streamURL ?: "",
        extra = this,
    )
