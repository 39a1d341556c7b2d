/*
 * Fans out media channel events to a MediaClient's observers. Every event reaches the client's
 * Listener set. Start, status, metadata, playback and reset events reach the session callbacks
 * first, so anything a callback changes is already in place when listeners run. Status and reset
 * events first call notifyMediaInfoChanged, which has the track helper recompute the playback
 * state and ad breaks and writes them into the current status and media info, so observers read
 * the refreshed values. Queue-item, seek and error events skip the callbacks and go only to
 * listeners.
 */
package io;

import channel.ChannelListener;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;

import java.util.Iterator;
import java.util.List;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaQueueItem;

public final class MediaListenerDispatcher implements ChannelListener {
    /**
     * The client whose callbacks, listeners, track helper, status and media info are read on every
     * event.
     */
    public final MediaClient session;

    public MediaListenerDispatcher(MediaClient session, DispatcherMarker marker) {
        this.session = session;
    }

    /**
     * Does nothing when the client has no track helper or no current status. Media info is
     * optional: with a status but no media info, only the state is written back.
     */
    public final void notifyMediaInfoChanged() {
        if (MediaClient.getTrackHelper(this.session) != null) {
            MediaStatus mediaStatus = this.session.getMediaStatus();
            if (mediaStatus != null) {
                // The state is computed from the status and written into that same status object
                // through its writer.
                mediaStatus.getWriter().setState(MediaClient.getTrackHelper(this.session).resolveState(mediaStatus));
                // The ad break list is derived from the status but stored in the media info, so
                // both objects must come from the same client.
                List<AdBreakInfo> b = MediaClient.getTrackHelper(this.session).resolveSegments(mediaStatus);
                MediaInfo mediaInfo = this.session.getMediaInfo();
                if (mediaInfo != null) {
                    mediaInfo.getWriter().setAdBreaks(b);
                }
            }
        }
    }

    @Override
    public final void onStarted() {
        // Session callbacks hear onStart before any listener hears onStarted.
        Iterator it = MediaClient.getSessionCallbacks(this.session).iterator();
        while (it.hasNext()) {
            MediaClient.SessionCallback sessionCallback = (MediaClient.SessionCallback) it.next();
            sessionCallback.onStart();
        }
        // The same iterator variable is reused for the second pass over the listener set.
        it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onStarted();
        }
    }

    @Override
    public final void onItemsAdded(int[] iArr) {
        Iterator it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onItemsAdded(iArr);
        }
    }

    @Override
    public final void onStatusUpdated() {
        // The refresh runs before any notification, so callbacks and listeners see the recomputed
        // state and ad breaks.
        notifyMediaInfoChanged();
        Iterator it = MediaClient.getSessionCallbacks(this.session).iterator();
        while (it.hasNext()) {
            MediaClient.SessionCallback sessionCallback = (MediaClient.SessionCallback) it.next();
            sessionCallback.onStatus();
        }
        it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onStatusUpdated();
        }
    }

    @Override
    public final void onMetadataUpdated() {
        Iterator it = MediaClient.getSessionCallbacks(this.session).iterator();
        while (it.hasNext()) {
            MediaClient.SessionCallback sessionCallback = (MediaClient.SessionCallback) it.next();
            sessionCallback.onMetadata();
        }
        it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onMetadataUpdated();
        }
    }

    @Override
    public final void onPlaybackChanged() {
        Iterator it = MediaClient.getSessionCallbacks(this.session).iterator();
        while (it.hasNext()) {
            MediaClient.SessionCallback sessionCallback = (MediaClient.SessionCallback) it.next();
            sessionCallback.onPlayback();
        }
        it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onPlaybackChanged();
        }
    }

    /**
     * Seek start goes only to listeners; session callbacks are not told.
     */
    @Override
    public final void onSeekStarted() {
        Iterator it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onSeekStarted();
        }
    }

    @Override
    public final void onReset() {
        // Derived values are refreshed first. MediaClient.resetSession then runs before onEnd and
        // onReset reach observers, so they observe the client after the reset.
        notifyMediaInfoChanged();
        MediaClient.resetSession(this.session);
        Iterator it = MediaClient.getSessionCallbacks(this.session).iterator();
        while (it.hasNext()) {
            MediaClient.SessionCallback sessionCallback = (MediaClient.SessionCallback) it.next();
            sessionCallback.onEnd();
        }
        it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onReset();
        }
    }

    @Override
    public final void onItemsRemoved(int[] iArr) {
        Iterator it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onItemsRemoved(iArr);
        }
    }

    @Override
    public final void onItemsInserted(int[] iArr, int i) {
        Iterator it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onItemsInserted(iArr, i);
        }
    }

    @Override
    public final void onItemsReordered(int[] iArr) {
        Iterator it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onItemsReordered(iArr);
        }
    }

    @Override
    public final void onMediaError(MediaError mediaError) {
        Iterator it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onError(mediaError);
        }
    }

    @Override
    public final void onQueueUpdated(MediaQueueItem[] items) {
        Iterator it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onQueueUpdated(items);
        }
    }

    @Override
    public final void onQueueChanged(List list, List list2, int i) {
        Iterator it = this.session.listeners.iterator();
        while (it.hasNext()) {
            MediaClient.Listener listener = (MediaClient.Listener) it.next();
            listener.onQueueChanged(list, list2, i);
        }
    }
}
