/*
 * Base activity for casting video: a subclass fills the public string and flag fields, then calls
 * loadMedia to send a MediaInfo through the current session's RemoteMediaClient and
 * postNotificationData to hand the same fields to the player service and DimenUtils. onCreate must
 * run first, since it sets the cast context, session, client and the lateinit castPlayer that
 * loadMedia and onDestroy use. Ad break data built from adTagUrl is attached only when
 * prerollEnabled is true. When the activity is destroyed while the cast player is neither playing
 * nor loading, playback is stopped and the service told to stop audio.
 */
package com.lormeria.fourier.chromecast.ui.video

import android.net.Uri
import android.os.Bundle
import com.lormeria.fourier.chromecast.R
import com.lormeria.fourier.chromecast.background.ChromecastPlayerServiceBinder
import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.cast.MediaInfo
import app.utils.coroutineLaunchOnUi as launchCoroutine
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.AdBreakClipInfo
import com.google.android.gms.cast.AdBreakInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.VastAdsRequest
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import cast.audio.ExoMediaItemMapper
import app.notification2.AudioNotificationDataStreaming
import app.player.controls2.DimenUtils

abstract class CastVideoControllerActivity : AppCompatActivity() {

    /**
     * Supplied by the subclass; receives the notification data in postNotificationData and the
     * stop request in onDestroy.
     */
    abstract val serviceBinder: ChromecastPlayerServiceBinder

    companion object

    /**
     * These stay null when no cast session is current during onCreate, and this class never
     * reassigns them afterwards.
     */
    var castContext: CastContext? = null
    var castSession: CastSession? = null
    var remoteMediaClient: RemoteMediaClient? = null

    /**
     * Created in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var castPlayer: CastPlayer

    /**
     * Its toJson output of the MediaItem becomes the custom data of every MediaInfo built by
     * buildMediaInfo.
     */
    val mediaItemConverter = ExoMediaItemMapper()

    /**
     * Read at call time by the build methods; buildMediaInfo takes its title and image from
     * parameters, so the imageUrl and albumArt fields only reach buildNotificationData.
     */
    var contentUrl: String = ""
    var albumArt: String = ""
    var adTagUrl: String = ""
    var imageUrl: String = ""
    var subtitle: String? = null
    var autoPlay: Boolean = true
    /**
     * When true, buildMediaInfo attaches adBreak and the clip from buildAdBreakClip; when false
     * both lists are empty.
     */
    var prerollEnabled: Boolean = false

    // Single preroll break at position 0 that points at clip "bc0"
    private val adBreak = AdBreakInfo.Builder(0)
        .setId("b0")
        .setBreakClipIds(arrayOf("bc0"))
        .build()

    /**
     * The session and client are captured once here, so a session that starts after onCreate is
     * not seen by loadMedia.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        castContext = CastContext.getSharedInstance(this)
        castSession = castContext?.sessionManager?.currentCastSession
        castPlayer = CastPlayer(CastContext.getSharedInstance(applicationContext))
        remoteMediaClient = castSession?.remoteMediaClient

    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown happens only when the cast player is idle; otherwise remote playback and the
        // service are left running after the activity goes away.
        if (!castPlayer.isPlaying) {
            if (!castPlayer.isLoading) {
                castPlayer.stop()
                launchCoroutine {
                    timber.log.Timber.d("VideoNotificationData ---> onDestroy - posting null...")
                    DimenUtils.getInstance().setPlaying(null)
                }
                serviceBinder.stopAudio("player service onDestroy CastVideoControllerActivity")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Finishing and removing the task on every stop means backgrounding ends this screen and a
        // later start runs onCreate again.
        finishAndRemoveTask()

    }

    /**
     * Stops the cast player, then asks the session's client to load the built MediaInfo at
     * startTime (milliseconds) with the given autoplay flag; the albumArt parameter, not the
     * field, becomes the image. Does nothing when there is no session or client.
     */
    fun loadMedia(startTime : Long, isAutoPlay: Boolean, title: String, albumArt : String, customData : String?, isLive: Boolean) {
        val castSession = castSession
        val client = castSession?.remoteMediaClient

        if (client != null) {
            castPlayer.stop()
            val media = buildMediaInfo(title, albumArt, customData, isLive)
            client.load(
                MediaLoadRequestData.Builder()
                    .setMediaInfo(media)
                    .setAutoplay(isAutoPlay)
                    .setCurrentTime(startTime)
                    .build()
            )
        }
    }

    /**
     * The clip id matches the one listed in adBreak, which links the clip to that break.
     */
    fun buildAdBreakClip(): AdBreakClipInfo = AdBreakClipInfo.Builder("bc0")
        .setTitle("Preroll")
        .setVastAdsRequest(buildAdsConfig())
        .build()

    /**
     * Reads adTagUrl at call time, so it must be set before buildMediaInfo runs with
     * prerollEnabled true.
     */
    fun buildAdsConfig(): VastAdsRequest = VastAdsRequest.Builder()
        .setAdTagUrl(adTagUrl)
        .build()

    fun buildMediaInfo(title: String, imageUrl: String, customData : String?, isLive: Boolean?): MediaInfo {
        val mediaItem = MediaItem.fromUri(Uri.parse(contentUrl))
        // customData is used as the subtitle; null falls back to the default_subtitle string.
        val subtitle = customData ?: getString(R.string.default_subtitle)
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            .apply {
                putString(MediaMetadata.KEY_SUBTITLE, subtitle)
            }
            .apply {
                putString(MediaMetadata.KEY_TITLE, title)
            }
            .apply {
                this.addImage(WebImage(Uri.parse(imageUrl)))
            }
        // Only true selects a live stream; false and null both give buffered.
        val stream = when(isLive) {
            true -> MediaInfo.STREAM_TYPE_LIVE
            else -> MediaInfo.STREAM_TYPE_BUFFERED
        }
        // Inside this block, bare localConfiguration and this refer to the MediaItem built from contentUrl, not the
        // activity.
        return with(mediaItem) {

            return@with MediaInfo.Builder(contentUrl)
                .setAdBreaks(if (prerollEnabled) listOf(adBreak) else emptyList())
                .setAdBreakClips(if (prerollEnabled) listOf(buildAdBreakClip()) else emptyList())
                .setStreamType(stream)
                .setContentType(localConfiguration?.mimeType)
                .setContentUrl(localConfiguration?.uri.toString())
                .setMetadata(movieMetadata)
                .setCustomData(mediaItemConverter.toJson(this))
                .build()
        }
    }

    /**
     * Builds the data once and sends the same object to DimenUtils from a UI coroutine and
     * directly to the service binder.
     */
    fun postNotificationData() {
        val notificationDataStreaming = buildNotificationData()
        launchCoroutine {
            timber.log.Timber.d("VideoNotificationData ---> to post: ${DimenUtils.getInstance().getValue()}")
            DimenUtils.getInstance().setPlaying(notificationDataStreaming)
        }
        serviceBinder.onAudioDataReady(notificationDataStreaming)
    }

    /**
     * Fields are passed across by position: imageUrl becomes the title, albumArt the image,
     * prerollEnabled the live flag and contentUrl the stream url.
     */
    fun buildNotificationData(): AudioNotificationDataStreaming {
        return AudioNotificationDataStreaming(
            com.lormeria.fourier.R.drawable.ic_fourier_logo,
            imageUrl,
            subtitle ?: "",
            albumArt,
            prerollEnabled,
            null,
            contentUrl
        )
    }
}
