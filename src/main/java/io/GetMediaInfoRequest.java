/*
 * Non-local request that asks the remote client for media information using the stored load
 * request data. Because it is non-local, observers are notified before it is sent, and the outcome
 * arrives through the request's result callback.
 */
package io;

import com.google.android.gms.cast.MediaLoadRequestData;

public final class GetMediaInfoRequest extends MediaRequestResult {
    public final MediaLoadRequestData request;
    public final MediaClient session;

    public GetMediaInfoRequest(MediaClient session, MediaLoadRequestData request) {
        super(session, false);
        this.session = session;
        this.request = request;
    }

    @Override
    public final void executeRequest() {
        MediaClient.getRemoteClient(this.session).requestMediaInfo(getResultCallback(), this.request);
    }
}
