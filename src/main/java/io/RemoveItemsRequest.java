/*
 * Non-local request that asks the remote client to remove the queue items with the given ids,
 * sending the custom data along.
 */
package io;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class RemoveItemsRequest extends MediaRequestResult {
    /**
     * The caller's id array is stored by reference, not copied.
     */
    public final int[] itemIds;
    public final MediaClient session;
    public final JSONObject customData;

    public RemoveItemsRequest(MediaClient session, int[] itemIds, JSONObject customData) {
        super(session, false);
        this.session = session;
        this.itemIds = itemIds;
        this.customData = customData;
    }

    @Override
    public final void executeRequest() throws zzao {
        MediaClient.getRemoteClient(this.session).removeItems(getResultCallback(), this.itemIds, this.customData);
    }
}
