/*
 * Non-local request that asks the remote client to make the given long track ids active.
 */
package io;

import com.google.android.gms.cast.internal.zzao;

public final class SetActiveTracksRequest extends MediaRequestResult {
    public final MediaClient session;
    /**
     * The caller's array is stored by reference, not copied.
     */
    public final long[] trackIds;

    public SetActiveTracksRequest(MediaClient session, long[] trackIds) {
        super(session, false);
        this.session = session;
        this.trackIds = trackIds;
    }

    @Override
    public final void executeRequest() throws zzao {
        MediaClient.getRemoteClient(this.session).setActiveTracks(getResultCallback(), this.trackIds);
    }
}
