/*
 * Local request that sends int track ids through setTrackIds. Being local, it is sent without
 * first notifying session callbacks or listeners.
 */
package io;

import com.google.android.gms.cast.internal.zzao;

public final class TrackIdsRequest extends MediaRequestResult {
    public final MediaClient session;
    public final int[] trackIds;

    public TrackIdsRequest(MediaClient session, boolean refresh, int[] trackIds) {
        super(session, true);
        this.session = session;
        this.trackIds = trackIds;
    }

    @Override
    public final void executeRequest() throws zzao {
        MediaClient.getRemoteClient(this.session).setTrackIds(getResultCallback(), this.trackIds);
    }
}
