/*
 * Non-local request that sends a queue update carrying only custom data. It differs from
 * SendCustomDataRequest only in passing 1 rather than -1 as the fifth argument.
 */
package io;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONObject;

public final class SendCustomDataAtStartRequest extends MediaRequestResult {
    public final JSONObject customData;
    public final MediaClient session;

    public SendCustomDataAtStartRequest(MediaClient session, JSONObject customData) {
        super(session, false);
        this.session = session;
        this.customData = customData;
    }

    @Override
    public final void executeRequest() throws zzao {
        // The 0, -1L and null values are the same placeholders used by SendCustomDataRequest.
        MediaClient.getRemoteClient(this.session).sendQueueUpdate(getResultCallback(), 0, -1L, null, 1, null, null, this.customData);
    }
}
