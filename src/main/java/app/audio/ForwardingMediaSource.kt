/*
 * Wraps a ProgressiveMediaSource and hands every MediaSource call to it unchanged, returning the
 * wrapped source's own results. Because nothing is reordered or buffered here, callers must keep
 * the call order the wrapped source expects, such as preparing it before creating periods and
 * releasing periods before the source. Being open, a subclass can override single calls and keep
 * the rest delegated.
 */
package app.audio

import com.google.android.exoplayer2.upstream.TransferListener

import android.os.Handler

import com.google.android.exoplayer2.analytics.PlayerId

import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaPeriod
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.Allocator

/**
 * Forwards all calls to [wrappedSource].
 * [durationUs] is kept but not used here.
 */
open class ForwardingMediaSource(private val wrappedSource: ProgressiveMediaSource, val durationUs: Long) : MediaSource {

    /**
     * Disable and enable reach the wrapped source with the same caller object, so the caller must
     * be one that prepareSource registered.
     */
    override fun disable(caller: MediaSource.MediaSourceCaller) = wrappedSource.disable(caller)

    override fun addEventListener(handler: Handler, eventListener: MediaSourceEventListener) = wrappedSource.addEventListener(handler, eventListener)

    override fun removeEventListener(eventListener: MediaSourceEventListener) = wrappedSource.removeEventListener(eventListener)

    override fun getMediaItem() = wrappedSource.getMediaItem()

    /**
     * Each period comes from the wrapped source, so the same period must later go back through
     * releasePeriod below.
     */
    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long) = wrappedSource.createPeriod(id, allocator, startPositionUs)

    override fun releasePeriod(mediaPeriod: MediaPeriod) = wrappedSource.releasePeriod(mediaPeriod)

    override fun enable(caller: MediaSource.MediaSourceCaller) = wrappedSource.enable(caller)

    /**
     * A null transfer listener is passed on as it is.
     */
    override fun prepareSource(caller: MediaSource.MediaSourceCaller, mediaTransferListener: TransferListener?, playerId: PlayerId) = wrappedSource.prepareSource(caller, mediaTransferListener, playerId)

    override fun releaseSource(caller: MediaSource.MediaSourceCaller) = wrappedSource.releaseSource(caller)

    override fun addDrmEventListener(handler: Handler, drmEventListener: DrmSessionEventListener) = wrappedSource.addDrmEventListener(handler, drmEventListener)

    override fun removeDrmEventListener(drmEventListener: DrmSessionEventListener) = wrappedSource.removeDrmEventListener(drmEventListener)

    /**
     * Any error the wrapped source holds from refreshing its source info is thrown from here;
     * nothing is caught.
     */
    override fun maybeThrowSourceInfoRefreshError() = wrappedSource.maybeThrowSourceInfoRefreshError()

}
