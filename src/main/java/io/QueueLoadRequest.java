/*
 * Non-local request that loads a queue on the remote client. It passes the items, start index,
 * repeat mode, position and custom data unchanged and in that order.
 */
package io;

import com.google.android.gms.cast.MediaQueueItem;

import org.json.JSONObject;

public final class QueueLoadRequest extends MediaRequestResult {
    /**
     * The caller's array is stored by reference, not copied.
     */
    public final MediaQueueItem[] items;
    public final MediaClient session;
    public final int startIndex;
    public final int repeatMode;
    public final long position;
    public final JSONObject customData;

    public QueueLoadRequest(MediaClient session, MediaQueueItem[] items, int startIndex, int repeatMode, long position, JSONObject customData) {
        super(session, false);
        this.session = session;
        this.items = items;
        this.startIndex = startIndex;
        this.repeatMode = repeatMode;
        this.position = position;
        this.customData = customData;
    }

    @Override
    public final void executeRequest() {
        MediaClient.getRemoteClient(this.session).loadQueue(getResultCallback(), this.items, this.startIndex, this.repeatMode, this.position, this.customData);
    }
}
