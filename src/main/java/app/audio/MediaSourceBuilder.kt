/*
 * Contract for turning a URI, with an optional extension override and notification data, into a
 * playable ExoPlayer MediaSource.
 */
package app.audio

import android.net.Uri
import app.notification2.AudioNotificationData
import com.google.android.exoplayer2.source.MediaSource

interface MediaSourceBuilder {
    fun buildMediaSource(
        uri: Uri,
        overrideExtension: String? = null,
        audioNotificationData: AudioNotificationData? = null,
    ): MediaSource
}
