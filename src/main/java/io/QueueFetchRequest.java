/*
 * Non-local request that asks the remote client to fetch the queue items, reporting the outcome
 * through the result callback.
 */
package io;

import com.google.android.gms.cast.internal.zzao;

public final class QueueFetchRequest extends MediaRequestResult {
    public final MediaClient session;

    public QueueFetchRequest(MediaClient session) {
        super(session, false);
        this.session = session;
    }

    @Override
    public final void executeRequest() throws zzao {
        MediaClient.getRemoteClient(this.session).fetchQueueItems(getResultCallback());
    }
}
