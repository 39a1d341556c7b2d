/*
 * Non-local request that sends a queue update with the item id in the second argument slot and the
 * position in the third. The remaining slots are null or 0.
 */
package io;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class SeekRequest extends MediaRequestResult {
    public final int itemId;
    public final long position;
    public final MediaClient session;
    public final JSONObject customData;

    public SeekRequest(MediaClient session, int itemId, long position, JSONObject customData) {
        super(session, false);
        this.session = session;
        this.itemId = itemId;
        this.position = position;
        this.customData = customData;
    }

    @Override
    public final void executeRequest() throws zzao {
        // Unlike InsertItemRequest, the real position replaces -1 here, and the seventh slot is
        // null.
        MediaClient.getRemoteClient(this.session).sendQueueUpdate(getResultCallback(), this.itemId, this.position, null, 0, null, null, this.customData);
    }
}
