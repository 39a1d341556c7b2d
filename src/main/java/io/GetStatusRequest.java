/*
 * Local request that asks the remote client for the current status. Being local, it is sent by
 * dispatchRequest without first notifying session callbacks or listeners.
 */
package io;

import com.google.android.gms.cast.internal.zzao;

public final class GetStatusRequest extends MediaRequestResult {
    public final MediaClient session;

    public GetStatusRequest(MediaClient session, boolean refresh) {
        super(session, true);
        this.session = session;
    }

    @Override
    public final void executeRequest() throws zzao {
        MediaClient.getRemoteClient(this.session).requestStatus(getResultCallback());
    }
}
