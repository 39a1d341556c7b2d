/*
 * Wraps a list of notification items and an index, and serves the item at that index through the
 * base properties, so a playlist can be shown like a single item.
 */
package app.notification2

import android.content.Intent
import icons.DrawableIds

data class AudioPlaylistNotificationData(
    val playlist: List<AudioNotificationData>,
    val index: Int
) : AudioNotificationData(DrawableIds.defaultNotificationIcon, "", "", "", null) {
    /**
     * Set once at construction. An out-of-range index, such as -1 or playlist.size, gives null,
     * and each override then falls back to empty or null values.
     */
    val currentItem: AudioNotificationData? = resolveCurrentItem()

    fun resolveCurrentItem(): AudioNotificationData? =
        try {
            playlist[index]
        } catch (ex: Exception) {
            null
        }

    /**
     * Without a current item, this is the DrawableIds icon given to the base.
     */
    override val notificationIconRes: Int
        get() = currentItem?.notificationIconRes ?: super.notificationIconRes

    override val title: String
        get() = currentItem?.title ?: ""

    override val subtitle: String
        get() = currentItem?.subtitle ?: ""

    override val isAudioLive: Boolean
        get() = currentItem?.isAudioLive ?: false

    /**
     * Returns true, so callers can tell this object is a playlist from isPlaylist alone.
     */
    override fun isPlaylist(): Boolean = true

    override val imgUrl: String
        get() = currentItem?.imgUrl ?: ""

    override val duration: Long?
        get() = currentItem?.duration

    /**
     * Non-null only when the current item is an AudioNotificationDataStreaming.
     */
    val currentExtra get() = (currentItem as? AudioNotificationDataStreaming)?.extra

    override val intent: Intent?
        get() = currentItem?.intent
}
