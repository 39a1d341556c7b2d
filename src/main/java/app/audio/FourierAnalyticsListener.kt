/*
 * Receives player analytics callbacks and writes most of them to Timber at verbose, debug, info or
 * warn level. Apart from logging, its only effect is on the PlaylistTracker given to the
 * constructor, which hears every position discontinuity through onWindowIndexChanged. Callbacks
 * not overridden keep AnalyticsListener's empty defaults, and the super calls that remain also
 * reach those defaults.
 */
package app.audio

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData

import java.io.IOException

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import timber.log.Timber

/**
 * Log player states and pass track discontinuities on to [fourierPlaylistItemChangeListener].
 */
@Suppress("OVERRIDE_DEPRECATION")
class FourierAnalyticsListener(private val fourierPlaylistItemChangeListener: PlaylistTracker) : AnalyticsListener {

    /**
     * onLoadStarted, onLoadCompleted and onTrackSelectionParametersChanged only call super, so they behave as if they were not overridden.
     */
    override fun onLoadStarted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadCompleted(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
    }

    /**
     * onLoadCanceled and onDroppedVideoFrames do nothing and, unlike most overrides here, skip the super call.
     */
    override fun onLoadCanceled(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
    }

    /**
     * Only the fact of an underrun is logged; the buffer sizes and the time since the last feed
     * are dropped.
     */
    override fun onAudioUnderrun(eventTime: EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        Timber.i("FourierAnalytics audio underrun")
    }

    /**
     * Logging comes before super here and after it in onTracksChanged; with empty default bodies
     * the order changes only when the line is written.
     */
    override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
        Timber.d("FourierAnalytics isPlayingChanged %s", isPlaying)
        super.onIsPlayingChanged(eventTime, isPlaying)
    }

    override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {
        super.onTracksChanged(eventTime, tracks)
        Timber.v("FourierAnalytics track changed")
    }

    override fun onTrackSelectionParametersChanged(eventTime: EventTime, trackSelectionParameters: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(eventTime, trackSelectionParameters)
    }

    /**
     * onLoadError and onPlayerError only log the error text. They call no super and do not notify the playlist tracker.
     */
    override fun onLoadError(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        // Logged at warn even when wasCanceled is true, and only the exception's toString reaches
        // the log, not its stack trace.
        Timber.w("FourierAnalytics load error %s", error.toString())
    }

    /**
     * Player errors log at debug, below the warn level used for load errors, so a log filter set
     * to warn hides them.
     */
    override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
        Timber.d("FourierAnalytics player error %s", error.toString())
    }

    /**
     * Every discontinuity reason reaches the tracker, not only item changes, so the tracker has to
     * tell apart reasons such as seeks from moves to another item.
     */
    override fun onPositionDiscontinuity(eventTime: EventTime, reason: Int) {
        Timber.d("FourierAnalytics track discontinuity")
        // Only the integer reason is passed on; the event time is not.
        fourierPlaylistItemChangeListener.onWindowIndexChanged(reason)
    }

    /**
     * The suppression reason is logged as its raw integer code.
     */
    override fun onPlaybackSuppressionReasonChanged(eventTime: EventTime, suppressionReason: Int) {
        Timber.i("FourierAnalytics track playback suppression reason %s", suppressionReason)
        super.onPlaybackSuppressionReasonChanged(eventTime, suppressionReason)
    }

    /**
     * Of the four values, only the bitrate estimate is logged; the load time and byte totals are
     * dropped.
     */
    override fun onBandwidthEstimate(eventTime: EventTime, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        Timber.d("FourierAnalytics onBandwidthEstimate bitrate %s", bitrateEstimate)
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
    }

    override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) {
    }

    /**
     * Metadata is written through its toString at verbose, so it shows only when verbose logging
     * is on.
     */
    override fun onMetadata(eventTime: EventTime, metadata: Metadata) {
        Timber.v("FourierAnalytics onMetadata %s", metadata)
        super.onMetadata(eventTime, metadata)
    }
}
