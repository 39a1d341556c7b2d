/*
 * Non-local request that sends a queue update carrying only custom data. It differs from
 * SendCustomDataAtStartRequest only in passing -1 rather than 1 as the fifth argument.
 */
package io;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class SendCustomDataRequest extends MediaRequestResult {
    public final JSONObject customData;
    public final MediaClient session;

    public SendCustomDataRequest(MediaClient session, JSONObject customData) {
        super(session, false);
        this.session = session;
        this.customData = customData;
    }

    @Override
    public final void executeRequest() throws zzao {
        // Every argument except the custom data is a fixed placeholder.
        MediaClient.getRemoteClient(this.session).sendQueueUpdate(getResultCallback(), 0, -1L, null, -1, null, null, this.customData);
    }
}
