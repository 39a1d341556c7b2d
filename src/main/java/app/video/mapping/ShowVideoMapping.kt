/*
 * Maps a network video response to ShowVideo, parsing the ISO-8601 broadcast time into epoch
 * seconds and replacing missing fields with empty strings, zero or a default colour.
 */
package app.video.mapping

import com.lormeria.maxwell.feature.video.domain.network.VideosResponse
import org.threeten.bp.Instant
import timber.log.Timber

internal fun VideosResponse.toShowVideo(showName: String?): ShowVideo {
    val broadcastEpochSeconds = try {
        broadcastTime?.let { Instant.parse(it).epochSecond }
    } catch (e: Exception) {
        // A malformed timestamp is logged and gives null epoch seconds, while the raw string is
        // still kept in broadcastTime.
        null.apply {
            Timber.e(e, "While parsing video episode time")
        }
    }

    return ShowVideo(
        mediaId = mediaId ?: "",
        type = type ?: "",
        showId = showId,
        mediaUrl = mediaUrl ?: "",
        title = title ?: "",
        imageUrl = imageUrl ?: "",
        preRollAdUrl = preRollAdUrl,
        showName = showName ?: "",
        durationSeconds = durationSeconds ?: 0,
        broadcastTimeEpochSeconds = broadcastEpochSeconds,
        broadcastTime = broadcastTime ?: "",
        featuredLabelColor = featuredLabelColor ?: "#00A8FF"
    )
}
