/*
 * Sealed list-item type for podcast rows. Its one case carries an episode's ids, text, image,
 * timing, layout flags, colour, playing state, progress and optional notification data.
 */
package app.res

import android.graphics.Color
import app.notification2.AudioNotificationData
import recycler.ListItem

sealed class PodcastCard : ListItem() {

    /**
     * Only id, showId, title, imageUrl, datetime, length and url are required. showName is
     * nullable but defaults to an empty string.
     */
    data class PodcastModelCard(
        val id: String,
        val showId: String,
        val title: String,
        val showName: String? = "",
        val imageUrl: String,
        val datetime: Long,
        val length: Long,
        val url: String,
        val showDivider: Boolean = true,
        val showTopPadding: Boolean = true,
        val showSmallTopPadding: Boolean = true,
        val color: Int = defaultColor,
        val isShowImage: Boolean = true,
        val isPlaying: Boolean = false,
        val unplayedPercentageProgress: Float? = null,
        val audioNotificationData: AudioNotificationData? = null
    ) : PodcastCard() {
        // No-arg constructor filled with placeholder values
        constructor() : this("", "", "", "", "", 1, 1, "")

        companion object {
            // Parsed once in the companion and used as each card's default colour.
            val defaultColor = Color.parseColor("#00A8FF")
        }
    }
}
