package cast.audio

import android.net.Uri
import app.notification2.AudioNotificationData
import app.notification2.AudioNotificationDataStreaming
import app.notification2.AudioPlaylistNotificationData
import com.google.android.exoplayer2.p_2
import com.google.android.exoplayer2.q_2
import drm.DrmSchemes
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import util.Checks

/**
 * Converts notification audio data into player media items and into the JSON sent to the cast
 * receiver.
 */
open class ExoMediaItemMapper {

    internal open fun toMediaItem(audioNotificationData: AudioNotificationDataStreaming): q_2 {
        val builder = q_2.b_2()
            .m0(audioNotificationData.title)
            .l0(audioNotificationData.subtitle)
            .Q(Uri.parse(audioNotificationData.imgUrl))

        return builder.H()
    }

    /**
     * Fallback guess by substring anywhere in the URL, checked in this order, so a URL containing
     * both "mp3" and "m3u8" resolves to "audio/mpeg"; anything unmatched also gets "audio/mpeg".
     */
    internal fun resolveMimeType(audioUrl: String): String = when {
        audioUrl.contains("mp3") -> "audio/mpeg"
        audioUrl.contains("m3u8") -> "application/x-mpegURL"
        audioUrl.contains("aac") -> "audio/mp4a-latm"
        else -> "audio/mpeg"
    }

    internal open fun toJson(mediaItem: p_2): JSONObject {
        val json = JSONObject()
        // Any JSON failure is rethrown unchecked, so callers must not expect a partially filled
        // object.
        try {
            json.put("mediaItem", mediaItemToJson(mediaItem))
            val exoPlayerConfigJson = toDrmJson(mediaItem)
            // The player config key is added only when a Widevine or PlayReady scheme is found.
            exoPlayerConfigJson?.let {
                json.put("exoPlayerConfig", exoPlayerConfigJson)
            }
            return json
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    @Throws(JSONException::class)
    open fun drmConfigToJson(drmConfiguration: p_2.f_2): JSONObject {
        val json = JSONObject()
        json.put("uuid", drmConfiguration.G)
        json.put("licenseUri", drmConfiguration.J)
        json.put("requestHeaders", JSONObject(drmConfiguration.P))
        return json
    }

    internal open fun toMediaItems(audioNotificationData: AudioNotificationData): MutableList<p_2> {
        return when (audioNotificationData) {
            is AudioNotificationDataStreaming -> {
                mutableListOf(
                    p_2.c_2()
                        .k(audioNotificationData.audioUrl)
                        .e(audioNotificationData.audioUrl)
                        .f(toMediaItem(audioNotificationData))
                        .g(getMimeType(audioNotificationData.audioUrl))
                        .a()
                )
            }

            is AudioPlaylistNotificationData -> {
                // Only the playlist's current item is mapped, so the result holds at most one
                // item; a current item that is not a stream gives an empty list.
                mutableListOf<p_2>().apply {
                    (audioNotificationData.resolveCurrentItem() as? AudioNotificationDataStreaming)?.let { item ->
                        add(
                            p_2.c_2()
                                .k(item.audioUrl)
                                .e(item.audioUrl)
                                .f(toMediaItem(item))
                                .g(getMimeType(item.audioUrl))
                                .a()
                        )
                    }
                }
            }

            else -> mutableListOf()
        }
    }

    @Throws(JSONException::class)
    open fun mediaItemToJson(mediaItem: p_2): JSONObject {
        // Serialisation needs the playback properties; the later forced dereferences rely on this
        // check.
        Checks.checkNotNull(mediaItem.H)
        val json = JSONObject()
        json.put("mediaId", mediaItem.G)
        json.put("title", mediaItem.P.G)
        json.put("uri", mediaItem.H!!.G.toString())
        json.put("mimeType", mediaItem.H!!.H)
        // The DRM entry is written only when a DRM configuration is present.
        if (mediaItem.H!!.J != null) {
            json.put("drmConfiguration", drmConfigToJson(mediaItem.H!!.J!!))
        }
        return json
    }

    /**
     * Checks the URL ending first and falls back to the substring check, so "x.aac?mp3" resolves
     * by its substring "mp3" to "audio/mpeg".
     */
    internal open fun getMimeType(audioUrl: String): String {
        val mime = when {
            audioUrl.endsWith("mp3") -> "audio/mpeg"
            audioUrl.endsWith("m3u8") -> "application/x-mpegURL"
            audioUrl.endsWith("aac") -> "audio/mp4a-latm"
            else -> resolveMimeType(audioUrl)
        }
        Logger.log("Mime is %s for %s", mime, audioUrl)
        return mime
    }

    @Throws(JSONException::class)
    open fun toDrmJson(mediaItem: p_2): JSONObject? {
        // Without playback properties no DRM JSON is produced.
        mediaItem.H?.let { psc ->
            return when(psc.J?.G) {
                DrmSchemes.WIDEVINE -> {
                    val json = JSONObject()
                    // Both schemes write the same shape and differ only in the protection system
                    // name.
                    json.put("withCredentials", false)
                    json.put("protectionSystem", "widevine")
                    psc.J!!.J?.let { json.put("licenseUrl", it) }
                    // Headers are left out entirely when empty rather than sent as an empty
                    // object.
                    if (psc.J!!.P.isNotEmpty()) {
                        json.put("headers", JSONObject(psc.J!!.P))
                    }
                    json
                }
                DrmSchemes.PLAYREADY -> {
                    val json = JSONObject()
                    json.put("withCredentials", false)
                    json.put("protectionSystem", "playready")
                    psc.J!!.J?.let { json.put("licenseUrl", it) }
                    if (psc.J!!.P.isNotEmpty()) {
                        json.put("headers", JSONObject(psc.J!!.P))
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
