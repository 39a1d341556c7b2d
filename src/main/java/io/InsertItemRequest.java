/*
 * Non-local request that sends a queue update carrying only the item id and the custom data. Every
 * other argument is a fixed placeholder: 0, -1, null or 0.
 */
package io;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class InsertItemRequest extends MediaRequestResult {
    public final int itemId;
    public final MediaClient session;
    public final JSONObject customData;

    public InsertItemRequest(MediaClient session, int itemId, JSONObject customData) {
        super(session, false);
        this.session = session;
        this.itemId = itemId;
        this.customData = customData;
    }

    @Override
    public final void executeRequest() throws zzao {
        // The item id goes in the seventh argument slot, while SeekRequest puts its id in the
        // second slot.
        MediaClient.getRemoteClient(this.session).sendQueueUpdate(getResultCallback(), 0, -1L, null, 0, null, this.itemId, this.customData);
    }
}
