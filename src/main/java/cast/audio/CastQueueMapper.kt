/*
 * Converts a Cast receiver's media queue into the notification audio model. toAudioData picks a
 * single streaming item or a playlist by queue size, and toQueueData maps every queue item through
 * toAudioItemData and finds the start position. Item fields are read through getMetadataString and
 * getContentUrl, and any error during conversion is logged and yields null instead of propagating.
 */
package cast.audio

import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.google.android.gms.cast.MediaQueueItem
import icons.NotificationIcons
import timber.log.Timber

open class CastQueueMapper {

    open fun toAudioData(
        mediaQueueItems: List<MediaQueueItem>?,
        startItem: MediaQueueItem?
    ): AudioNotificationData? = try {
        val size = mediaQueueItems?.size
        // A null or empty queue returns null. One item becomes a bare streaming item with no
        // playlist wrapper, and two or more become a playlist.
        when {
            size == null || size == 0 -> null
            size == 1 -> toAudioItemData(mediaQueueItems!![0])
            else -> toQueueData(mediaQueueItems, startItem)
        }
    } catch (e: Throwable) {
        Timber.e(e, "While converting MediaQueueItem[] to AudioNotificationData (size = %s)", mediaQueueItems?.size)
        null
    }

    open fun toQueueData(
        mediaQueueItems: List<MediaQueueItem>?,
        startItem: MediaQueueItem?
    ): AudioNotificationData {
        val startUrl = startItem?.let { getMetadataString(it, "FOURIER_METADATA_AUDIO_URL") }
        val items = mediaQueueItems
            ?.mapNotNull { toAudioItemData(it) }
            ?: emptyList()
        // The start item is found by its audio URL metadata, not by identity. If startItem is
        // null, lacks that key, or matches no mapped item's URL, indexOfFirst gives -1.
        val startIndex = items.indexOfFirst { it.audioUrl == startUrl }
        return AudioPlaylistNotificationData(items, startIndex)
    }

    /**
     * A missing title, subtitle, audio URL or image becomes an empty string. The icon is always
     * the cast audio icon and no pre-roll is set.
     */
    open fun toAudioItemData(mediaQueue: MediaQueueItem): AudioNotificationDataStreaming =
        AudioNotificationDataStreaming(
            streamIconRes = NotificationIcons.castAudio,
            streamTitle = getMetadataString(mediaQueue, "com.google.android.gms.cast.metadata.TITLE").orEmpty(),
            streamSubtitle = getMetadataString(mediaQueue, "com.google.android.gms.cast.metadata.SUBTITLE").orEmpty(),
            audioPreRollUrl = null,
            audioUrl = getMetadataString(mediaQueue, "FOURIER_METADATA_AUDIO_URL").orEmpty(),
            streamImgUrl = getContentUrl(mediaQueue).orEmpty()
        )

    open fun getMetadataString(mediaQueue: MediaQueueItem, key: String): String? =
        mediaQueue.media?.metadata?.getString(key)

    /**
     * Only the first metadata image is used. The result is null when the item has no media,
     * metadata or images.
     */
    fun getContentUrl(mediaQueue: MediaQueueItem): String? =
        mediaQueue.media?.metadata?.let { metadata ->
            metadata.images?.firstOrNull()?.url
        }?.toString()
}
