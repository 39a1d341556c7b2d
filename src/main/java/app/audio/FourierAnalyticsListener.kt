package app.audio

import bl.b_2

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.f0_2

import gm.o_2
import gm.p_2

import java.io.IOException

import ym.y_2

/**
 * Log player states and pass track discontinuities on to [fourierPlaylistItemChangeListener].
 */
@Suppress("OVERRIDE_DEPRECATION")
class FourierAnalyticsListener(private val fourierPlaylistItemChangeListener: PlaylistTracker) : b_2 {

    /**
     * d, e and h only call super, so they behave as if they were not overridden.
     */
    override fun d(eventTime: b_2.a_2, loadEventInfo: o_2, mediaLoadData: p_2) {
        super.d(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun e(eventTime: b_2.a_2, loadEventInfo: o_2, mediaLoadData: p_2) {
        super.e(eventTime, loadEventInfo, mediaLoadData)
    }

    /**
     * J and B do nothing and, unlike most overrides here, skip the super call.
     */
    override fun J(eventTime: b_2.a_2, loadEventInfo: o_2, mediaLoadData: p_2) {
    }

    override fun f(eventTime: b_2.a_2, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        l10.a_2.a.i("FourierAnalytics audio underrun")
    }

    override fun h0(eventTime: b_2.a_2, isPlaying: Boolean) {
        l10.a_2.a.a("FourierAnalytics isPlayingChanged %s", isPlaying)
        super.h0(eventTime, isPlaying)
    }

    override fun G(eventTime: b_2.a_2, tracks: f0_2) {
        super.G(eventTime, tracks)
        l10.a_2.a.p("FourierAnalytics track changed")
    }

    override fun h(eventTime: b_2.a_2, trackSelectionParameters: y_2) {
        super.h(eventTime, trackSelectionParameters)
    }

    /**
     * n0 and t only log the error text. They call no super and do not notify the playlist tracker.
     */
    override fun n0(eventTime: b_2.a_2, loadEventInfo: o_2, mediaLoadData: p_2, error: IOException, wasCanceled: Boolean) {
        l10.a_2.a.r("FourierAnalytics load error %s", error.toString())
    }

    override fun t(eventTime: b_2.a_2, error: PlaybackException) {
        l10.a_2.a.a("FourierAnalytics player error %s", error.toString())
    }

    /**
     * The only event forwarded to the tracker. It fires for every discontinuity, and reason is
     * passed on unchanged for the tracker to filter.
     */
    override fun L(eventTime: b_2.a_2, reason: Int) {
        l10.a_2.a.a("FourierAnalytics track discontinuity")
        fourierPlaylistItemChangeListener.onWindowIndexChanged(reason)
    }

    override fun Q(eventTime: b_2.a_2, suppressionReason: Int) {
        l10.a_2.a.i("FourierAnalytics track playback suppression reason %s", suppressionReason)
        super.Q(eventTime, suppressionReason)
    }

    override fun g(eventTime: b_2.a_2, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        l10.a_2.a.a("FourierAnalytics onBandwidthEstimate bitrate %s", bitrateEstimate)
        super.g(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
    }

    override fun B(eventTime: b_2.a_2, droppedFrames: Int, elapsedMs: Long) {
    }

    override fun c(eventTime: b_2.a_2, metadata: wl.a_2) {
        l10.a_2.a.p("FourierAnalytics onMetadata %s", metadata)
        super.c(eventTime, metadata)
    }
}
