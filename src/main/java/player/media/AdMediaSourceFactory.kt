/*
 * Adapts PlayerFactory to ExoPlayer's MediaSource.Factory: each MediaItem becomes a source by
 * passing its local URI to the inherited buildMediaSource. The DRM and error-policy setters ignore
 * their argument and return this factory unchanged.
 */
package player.media

import android.content.Context
import app.audio.PlayerFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider

class AdMediaSourceFactory(context: Context) : PlayerFactory(context), MediaSource.Factory {
    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // A missing local configuration or URI, or a null build result, makes the non-null
        // assertion throw.
        return mediaItem.localConfiguration?.uri?.let {
            buildMediaSource(it)
        }!!
    }

    override fun getSupportedTypes(): IntArray {
        return intArrayOf(0, 1, 2, 3, 4)
    }

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory = this

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory = this
}
