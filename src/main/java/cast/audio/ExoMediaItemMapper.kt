/*
 * Turns notification audio data into ExoPlayer MediaItems and serializes MediaItems to JSON for a
 * cast receiver. toMediaItems builds each item with toMediaItem for the metadata and getMimeType
 * for the MIME type. toJson combines mediaItemToJson, which also embeds drmConfigToJson output,
 * with the receiver-side DRM block from toDrmJson. MIME lookup tries URL suffixes first and falls
 * back to substring matching in resolveMimeType.
 */
package cast.audio

import android.net.Uri
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.Assertions
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

open class ExoMediaItemMapper {

    /**
     * The artwork URI is parsed from the image URL exactly as given, and title and subtitle are
     * copied with no fallback.
     */
    internal open fun toMediaItem(audioNotificationData: AudioNotificationDataStreaming): MediaMetadata {
        val builder = MediaMetadata.Builder()
            .setTitle(audioNotificationData.title)
            .setSubtitle(audioNotificationData.subtitle)
            .setArtworkUri(Uri.parse(audioNotificationData.imgUrl))

        return builder.build()
    }

    /**
     * These are substring tests in a fixed order, so a URL with several tokens takes the first one
     * found. For example ".../aac/stream.mp3" gives "audio/mpeg" and ".../live.m3u8?codec=aac"
     * gives the HLS type, while anything unmatched defaults to "audio/mpeg".
     */
    internal fun resolveMimeType(audioUrl: String): String = when {
        audioUrl.contains("mp3") -> "audio/mpeg"
        audioUrl.contains("m3u8") -> "application/x-mpegURL"
        audioUrl.contains("aac") -> "audio/mp4a-latm"
        else -> "audio/mpeg"
    }

    internal open fun toJson(mediaItem: MediaItem): JSONObject {
        val json = JSONObject()
        // Any JSONException from building either part is rethrown as an unchecked
        // RuntimeException. The exoPlayerConfig key is present only when toDrmJson returns a block
        // for a supported DRM scheme.
        try {
            json.put("mediaItem", mediaItemToJson(mediaItem))
            val exoPlayerConfigJson = toDrmJson(mediaItem)
            exoPlayerConfigJson?.let {
                json.put("exoPlayerConfig", exoPlayerConfigJson)
            }
            return json
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    @Throws(JSONException::class)
    open fun drmConfigToJson(drmConfiguration: MediaItem.DrmConfiguration): JSONObject {
        val json = JSONObject()
        // The scheme UUID is stored as is, and the license request headers map becomes a nested
        // object.
        json.put("uuid", drmConfiguration.scheme)
        json.put("licenseUri", drmConfiguration.licenseUri)
        json.put("requestHeaders", JSONObject(drmConfiguration.licenseRequestHeaders))
        return json
    }

    internal open fun toMediaItems(audioNotificationData: AudioNotificationData): MutableList<MediaItem> {
        // A streaming item becomes a one-element list whose URI and media ID are both the audio
        // URL. A playlist contributes only its currently resolved item, and only when that item is
        // streaming. Any other data type, or a playlist whose current item is not streaming, gives
        // an empty list.
        return when (audioNotificationData) {
            is AudioNotificationDataStreaming -> {
                mutableListOf(
                    MediaItem.Builder()
                        .setUri(audioNotificationData.audioUrl)
                        .setMediaId(audioNotificationData.audioUrl)
                        .setMediaMetadata(toMediaItem(audioNotificationData))
                        .setMimeType(getMimeType(audioNotificationData.audioUrl))
                        .build()
                )
            }

            is AudioPlaylistNotificationData -> {
                mutableListOf<MediaItem>().apply {
                    (audioNotificationData.resolveCurrentItem() as? AudioNotificationDataStreaming)?.let { item ->
                        add(
                            MediaItem.Builder()
                                .setUri(item.audioUrl)
                                .setMediaId(item.audioUrl)
                                .setMediaMetadata(toMediaItem(item))
                                .setMimeType(getMimeType(item.audioUrl))
                                .build()
                        )
                    }
                }
            }

            else -> mutableListOf()
        }
    }

    @Throws(JSONException::class)
    open fun mediaItemToJson(mediaItem: MediaItem): JSONObject {
        // localConfiguration is required, since checkNotNull throws when it is absent; this also
        // covers the non-null assertions below. The drmConfiguration key is written only when the
        // item carries DRM.
        Assertions.checkNotNull(mediaItem.localConfiguration)
        val json = JSONObject()
        json.put("mediaId", mediaItem.mediaId)
        json.put("title", mediaItem.mediaMetadata.title)
        json.put("uri", mediaItem.localConfiguration!!.uri.toString())
        json.put("mimeType", mediaItem.localConfiguration!!.mimeType)
        if (mediaItem.localConfiguration!!.drmConfiguration != null) {
            json.put("drmConfiguration", drmConfigToJson(mediaItem.localConfiguration!!.drmConfiguration!!))
        }
        return json
    }

    internal open fun getMimeType(audioUrl: String): String {
        // Suffix matches run first, so "track.mp3" maps directly. "track.mp3?t=1" fails every
        // suffix test and is resolved by substring in resolveMimeType, which still gives
        // "audio/mpeg".
        val mime = when {
            audioUrl.endsWith("mp3") -> "audio/mpeg"
            audioUrl.endsWith("m3u8") -> "application/x-mpegURL"
            audioUrl.endsWith("aac") -> "audio/mp4a-latm"
            else -> resolveMimeType(audioUrl)
        }
        Timber.d("Mime is %s for %s", mime, audioUrl)
        return mime
    }

    @Throws(JSONException::class)
    open fun toDrmJson(mediaItem: MediaItem): JSONObject? {
        // Returns null when the item has no local configuration, no DRM configuration, or a scheme
        // other than Widevine or PlayReady. Both supported branches build the same shape and
        // differ only in protectionSystem. licenseUrl is added only when a license URI exists, and
        // headers only when at least one request header is set.
        mediaItem.localConfiguration?.let { psc ->
            return when(psc.drmConfiguration?.scheme) {
                C.WIDEVINE_UUID -> {
                    val json = JSONObject()
                    json.put("withCredentials", false)
                    json.put("protectionSystem", "widevine")
                    psc.drmConfiguration!!.licenseUri?.let { json.put("licenseUrl", it) }
                    if (psc.drmConfiguration!!.licenseRequestHeaders.isNotEmpty()) {
                        json.put("headers", JSONObject(psc.drmConfiguration!!.licenseRequestHeaders))
                    }
                    json
                }
                C.PLAYREADY_UUID -> {
                    val json = JSONObject()
                    json.put("withCredentials", false)
                    json.put("protectionSystem", "playready")
                    psc.drmConfiguration!!.licenseUri?.let { json.put("licenseUrl", it) }
                    if (psc.drmConfiguration!!.licenseRequestHeaders.isNotEmpty()) {
                        json.put("headers", JSONObject(psc.drmConfiguration!!.licenseRequestHeaders))
                    }
                    json
                }

                else -> null
            }
        }
        return null
    }

    companion object {

    }
}
