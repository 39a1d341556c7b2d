/*
 * Base type for what an audio notification shows: icon, title, subtitle, image URL and duration,
 * plus an optional intent and live, talk and show-id values that default to off or empty.
 */
package app.notification2

import android.content.Intent

abstract class AudioNotificationData(
    open val notificationIconRes: Int,
    open val title: String,
    open val subtitle: String,
    open val imgUrl: String,
    open val duration: Long?,
    open val isAudioLive: Boolean = false,
    open val supportTalk: Boolean = false,
    open val baseShowId: String = "",
    open val intent: Intent? = null
) {
    /**
     * Returns false here; AudioPlaylistNotificationData overrides it to return true.
     */
    open fun isPlaylist() = false
}
