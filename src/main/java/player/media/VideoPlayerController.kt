package player.media

import a1.f3_2
import a1.k1_2
import an.q_2
import android.content.Context
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import app.fourier.notification.PlayerStateListener
import app.notification2.AudioNotificationDataStreaming
import app.utils.NetworkChecker
import bn.u0_2
import com.lormeria.fourier.player.FourierPlaybackListener
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.p_2
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import hl.d_2
import il.a_2
import video.FeedbackType
import video.PlayerIntegers

class VideoPlayerController(
    private val context: Context,
    private val audioStateListener: PlayerStateListener,
) {
    private val dataSourceFactory by lazy { AdMediaSourceFactory(context) }
    var adsLoader: d_2? = null
    var adsListener: AudioNotificationDataStreaming? = null

    var player: j_2? = null
        private set
    private val mediaSession by lazy { MediaSessionCompat(context.applicationContext, "MyMediasession") }
    private val mediaSessionConnector by lazy { a_2(mediaSession) }
    val positionState: k1_2<Long> = f3_2.i(0L)
    val isPlaying get() = player?.c() ?: false

    fun play(context: Context, playerView: StyledPlayerView, targetVideoUrl: String, adTagUrl: String?) {
        // The property is read once into a local, so the null check and the later call use the
        // same reference.
        val player = player
        if (player == null) {
            prepare(context, playerView, targetVideoUrl, adTagUrl)
        } else {
            player.q(true)
        }
    }

    fun pause() {
        player?.q(false)
    }

    /**
     * The player field is cleared, so the next play prepares a new one.
     */
    fun release() {
        player?.release()
        player = null
        // Detaches the player from the ads loader before calling k() on it.
        adsLoader?.m(null)
        adsLoader?.k()
    }

    fun prepare(context: Context, view: StyledPlayerView, videoUrl: String, adTagUrl: String?) {
        try {
            // A new source always gets a fresh player, so any old one is released first to avoid
            // two players at once.
            player?.release()

            val videoMediaItem: MediaSource? = if (adTagUrl == null) {
                createMediaSource(videoUrl)
            } else {
                createAdMediaSource(context, view, videoUrl, adTagUrl)
            }
            // A null source is logged and returns; the old player is already released but the
            // field still points to it.
            if (videoMediaItem == null) {
                l10.a_2.a.r("Can't find media source for %s - ima %s", videoUrl, adTagUrl)
                return
            }
            val localPlayer = j_2.b_2(context)
                .m(context.applicationContext.resources.getInteger(PlayerIntegers.SEEK_BACK_INCREMENT))
                .n(context.applicationContext.resources.getInteger(PlayerIntegers.SEEK_FORWARD_INCREMENT))
                .f()
            // The field and the session connector take the new player before playback starts.
            this.player = localPlayer
            mediaSessionConnector.L(localPlayer)
            mediaSession.h(true)
            // The ads loader only exists after createAdMediaSource, so it is given the player
            // after the source is built.
            adsLoader?.m(localPlayer)
            view.player = localPlayer
            localPlayer.F(localPlayer.S(), true)
            localPlayer.v(true)
            localPlayer.Z(FourierPlaybackListener(audioStateListener, NetworkChecker(context.applicationContext)))
            localPlayer.i(videoMediaItem)
            localPlayer.J()
            localPlayer.q(true)
        } catch (e: Exception) {
            l10.a_2.a.e(e, "While preparing video to play")
        }
    }

    // make the ad media source on the fly
    private fun createAdMediaSource(
        context: Context,
        view: StyledPlayerView,
        videoUrl: String,
        adTagUrl: String,
    ): AdsMediaSource {
        val adLoader = d_2.b_2(context).a()
        val mediaSource: AdsMediaSource
        val userAgent: String = u0_2.q0(context, context.applicationInfo.packageName)
        val dataSourceFactory = q_2.b_2().d(userAgent).c(true)
        // Replaces the stored loader, which release() later detaches and calls k() on.
        adsLoader = adLoader
        mediaSource = AdsMediaSource(
            this.dataSourceFactory.buildContentMediaSource(Uri.parse(videoUrl), adTagUrl, adsListener),
            DataSpec(Uri.parse(adTagUrl)),
            context.getString(FeedbackType.ADS_ID),
            p_2.b_2(an.p_2.a_2(context, dataSourceFactory)),
            adLoader,
            view
        )
        return mediaSource
    }

    private fun createMediaSource(videoUrl: String): MediaSource? {
        return dataSourceFactory.buildMediaSource(Uri.parse(videoUrl), adsListener = adsListener)
    }
}
