/*
 * Holds one ExoPlayer for video playback, optionally wrapped with IMA ads, and connects it to a
 * media session, the view, the ads loader and a playback listener. play() builds the player
 * through prepare() on first use and otherwise only resumes it, while release() tears it down so
 * the next play() builds it again. prepare() releases any earlier player first, then picks a plain
 * or ad-wrapped source depending on whether an ad tag is given.
 */
package player.media

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import android.content.Context
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import app.fourier.notification.PlayerStateListener
import app.notification2.AudioNotificationDataStreaming
import app.utils.NetworkChecker
import com.lormeria.fourier.player.FourierPlaybackListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import timber.log.Timber
import video.FeedbackType
import video.PlayerIntegers

class VideoPlayerController(
    private val context: Context,
    private val audioStateListener: PlayerStateListener,
) {
    /**
     * Created lazily once and reused for both plain and ad-wrapped content sources.
     */
    private val dataSourceFactory by lazy { AdMediaSourceFactory(context) }
    /**
     * When present, prepare attaches each new player to it, including a loader kept from an
     * earlier ad source.
     */
    var adsLoader: ImaAdsLoader? = null
    /**
     * Read on every buildMediaSource call, so it has to be set before prepare to take effect.
     */
    var adsListener: AudioNotificationDataStreaming? = null

    var player: ExoPlayer? = null
        private set
    private val mediaSession by lazy { MediaSessionCompat(context.applicationContext, "MyMediasession") }
    private val mediaSessionConnector by lazy { MediaSessionConnector(mediaSession) }
    val positionState: MutableState<Long> = mutableStateOf(0L)
    val isPlaying get() = player?.isPlaying ?: false

    /**
     * The context, view and URLs are used only when no player exists; otherwise the current player
     * just resumes, even if different URLs are passed.
     */
    fun play(context: Context, playerView: StyledPlayerView, targetVideoUrl: String, adTagUrl: String?) {
        val player = player
        if (player == null) {
            prepare(context, playerView, targetVideoUrl, adTagUrl)
        } else {
            player.playWhenReady = true
        }
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun release() {
        player?.release()
        // Clearing the field makes the next play() go through prepare() again.
        player = null
        // Detaches the player from the ads loader before releasing it.
        adsLoader?.setPlayer(null)
        adsLoader?.release()
    }

    /**
     * Exceptions are logged and not rethrown; if one comes after the player is assigned, the field
     * still holds the new instance.
     */
    fun prepare(context: Context, view: StyledPlayerView, videoUrl: String, adTagUrl: String?) {
        try {
            player?.release()
            player = null

            // A non-null ad tag selects the IMA-wrapped source, which also replaces adsLoader;
            // otherwise the content source is built directly.
            val videoMediaItem: MediaSource? = if (adTagUrl == null) {
                createMediaSource(videoUrl)
            } else {
                createAdMediaSource(context, view, videoUrl, adTagUrl)
            }
            // A null source is logged and returns; the old player is already released and the
            // field is cleared, so the next play prepares again.
            if (videoMediaItem == null) {
                Timber.w("Can't find media source for %s - ima %s", videoUrl, adTagUrl)
                return
            }
            val localPlayer = ExoPlayer.Builder(context)
                .setSeekBackIncrementMs(context.applicationContext.resources.getInteger(PlayerIntegers.SEEK_BACK_INCREMENT).toLong())
                .setSeekForwardIncrementMs(context.applicationContext.resources.getInteger(PlayerIntegers.SEEK_FORWARD_INCREMENT).toLong())
                .build()
            this.player = localPlayer
            // Connects the new player to the media session for external controls and to whichever
            // ads loader is held.
            mediaSessionConnector.setPlayer(localPlayer)
            mediaSession.isActive = true
            adsLoader?.setPlayer(localPlayer)
            view.player = localPlayer
            // Passing true makes ExoPlayer manage audio focus using the player's current
            // attributes.
            localPlayer.setAudioAttributes(localPlayer.audioAttributes, true)
            localPlayer.setHandleAudioBecomingNoisy(true)
            localPlayer.addListener(FourierPlaybackListener(audioStateListener, NetworkChecker(context.applicationContext)))
            // The source is set and prepared before playWhenReady, so playback starts once the
            // player is ready.
            localPlayer.setMediaSource(videoMediaItem)
            localPlayer.prepare()
            localPlayer.playWhenReady = true
        } catch (e: Exception) {
            Timber.e(e, "While preparing video to play")
        }
    }

    // make the ad media source on the fly
    private fun createAdMediaSource(
        context: Context,
        view: StyledPlayerView,
        videoUrl: String,
        adTagUrl: String,
    ): AdsMediaSource {
        // A new IMA loader is built on every call, so each ad-wrapped prepare gets its own loader.
        val adLoader = ImaAdsLoader.Builder(context).build()
        val mediaSource: AdsMediaSource
        val userAgent: String = Util.getUserAgent(context, context.applicationInfo.packageName)
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent).setAllowCrossProtocolRedirects(true)
        // Replaces the stored loader, which release() later detaches and releases.
        adsLoader = adLoader
        // Content comes from the shared factory with the ad tag and listener, the ad tag URI
        // becomes the ad request spec, the string resource is the ads id, and the view provides
        // where ads are shown.
        mediaSource = AdsMediaSource(
            this.dataSourceFactory.buildMediaSource(Uri.parse(videoUrl), adTagUrl, adsListener),
            DataSpec(Uri.parse(adTagUrl)),
            context.getString(FeedbackType.ADS_ID),
            ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context, dataSourceFactory)),
            adLoader,
            view
        )
        return mediaSource
    }

    private fun createMediaSource(videoUrl: String): MediaSource? {
        // A null ad tag builds the content without ads; if this returns null, prepare logs and
        // stops.
        return dataSourceFactory.buildMediaSource(Uri.parse(videoUrl), null, adsListener)
    }
}
