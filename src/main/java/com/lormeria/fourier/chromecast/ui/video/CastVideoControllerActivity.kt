package com.lormeria.fourier.chromecast.ui.video

import android.net.Uri
import android.os.Bundle
import com.lormeria.fourier.chromecast.R
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.cast.MediaInfo
import app.utils.coroutineLaunchOnUi as launchCoroutine
import gl.s_2
import go.a_2
import go.k_2
import go.l_2
import go.t_2
import io.i_2
import cast.audio.ExoMediaItemMapper
import app.notification2.AudioNotificationDataStreaming
import videonotification.VideoNotificationData

abstract class CastVideoControllerActivity : n.b_2() {

    abstract val serviceBinder: ChromecastPlayerServiceBinder

    companion object

    var castContext: ho.b_2? = null
    var castSession: ho.e_2? = null
    var remoteMediaClient: i_2? = null

    lateinit var castPlayer: s_2

    val mediaItemConverter = ExoMediaItemMapper()

    var contentUrl: String = ""
    var albumArt: String = ""
    var adTagUrl: String = ""
    var imageUrl: String = ""
    var subtitle: String? = null
    var autoPlay: Boolean = true
    var prerollEnabled: Boolean = false

    // Single preroll break at position 0 that points at clip "bc0"
    private val adBreak = go.b_2.a_2(0)
        .c("b0")
        .b(arrayOf("bc0"))
        .a()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        castContext = ho.b_2.f(this)
        castSession = castContext?.d()?.c()
        castPlayer = s_2(ho.b_2.f(applicationContext))
        remoteMediaClient = castSession?.r()

    }

    /**
     * Only when both castPlayer checks are false is playback stopped, the video notification
     * cleared and the audio service stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!castPlayer.a()) {
            if (!castPlayer.c()) {
                castPlayer.stop()
                launchCoroutine {
                    l10.a_2.a.a("VideoNotificationData ---> onDestroy - posting null...")
                    VideoNotificationData.getInstance().postData(null)
                }
                serviceBinder.stopAudio("player service onDestroy CastVideoControllerActivity")
            }
        }
    }

    /**
     * Leaving the foreground ends the activity and removes its task, so onDestroy follows a stop.
     */
    override fun onStop() {
        super.onStop()
        finishAndRemoveTask()

    }

    /**
     * Does nothing when there is no current cast session or it has no client; the local castPlayer
     * is stopped first so only the remote load plays.
     */
    fun loadMedia(startTime : Long, isAutoPlay: Boolean, title: String, albumArt : String, customData : String?, isLive: Boolean) {
        val castSession = castSession
        val client = castSession?.r()

        if (client != null) {
            castPlayer.stop()
            val media = buildMediaInfo(title, albumArt, customData, isLive)
            client.x(
                k_2.a_2()
                    .f(media)
                    .c(isAutoPlay)
                    .d(startTime)
                    .a()
            )
        }
    }

    /**
     * The clip id "bc0" must match the id listed in adBreak, or the break points at no clip.
     */
    fun buildAdBreakClip(): a_2 = a_2.a_3("bc0")
        .b("Preroll")
        .c(buildAdsConfig())
        .a()

    fun buildAdsConfig(): t_2 = t_2.a_2()
        .b(adTagUrl)
        .a()

    fun buildMediaInfo(title: String, imageUrl: String, customData : String?, isLive: Boolean?): MediaInfo {
        val mediaItem = MediaItem.fromUri(Uri.parse(contentUrl))
        val subtitle = customData ?: getString(R.string.default_subtitle)
        val movieMetadata = l_2(1)
            .apply {
                U("com.google.android.gms.cast.metadata.SUBTITLE", subtitle)
            }
            .apply {
                U("com.google.android.gms.cast.metadata.TITLE", title)
            }
            .apply {
                this.v(so.a_2(Uri.parse(imageUrl)))
            }
        // A null isLive falls to the else branch, so it is treated as buffered.
        val stream = when(isLive) {
            true -> MediaInfo.STREAM_TYPE_LIVE
            else -> MediaInfo.STREAM_TYPE_BUFFERED
        }
        // Inside this block, bare H and this refer to the MediaItem built from contentUrl, not the
        // activity.
        return with(mediaItem) {

            return@with MediaInfo.Builder(contentUrl)
                .c(listOf(adBreak))
                .b(listOf(buildAdBreakClip()))
                .setStreamType(stream)
                .d(H?.H)
                .e(H?.G.toString())
                .g(movieMetadata)
                .f(mediaItemConverter.toJson(this))
                .build()
        }
    }

    /**
     * The same data goes to the notification holder, posted asynchronously, and to the service
     * binder, called synchronously.
     */
    fun postNotificationData() {
        val notificationDataStreaming = buildNotificationData()
        launchCoroutine {
            l10.a_2.a.a("VideoNotificationData ---> to post: ${VideoNotificationData.getInstance().getData()}")
            VideoNotificationData.getInstance().postData(notificationDataStreaming)
        }
        serviceBinder.onAudioDataReady(notificationDataStreaming)
    }

    /**
     * Fields are passed across by position of meaning: imageUrl becomes the title, albumArt the
     * url and contentUrl the subtitle.
     */
    fun buildNotificationData(): AudioNotificationDataStreaming {
        return AudioNotificationDataStreaming(
            id = com.lormeria.fourier.R.drawable.ic_fourier_logo,
            title = imageUrl,
            description = subtitle ?: "",
            url = albumArt,
            skipButton = prerollEnabled,
            dataModel = null,
            subtitle = contentUrl
        )
    }
}
