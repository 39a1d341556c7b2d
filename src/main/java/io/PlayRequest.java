/*
 * Non-local request that asks the remote client to play, once observers have been told about the
 * dispatch.
 */
package io;

public final class PlayRequest extends MediaRequestResult {
    public final MediaClient session;

    public PlayRequest(MediaClient session) {
        super(session, false);
        this.session = session;
    }

    @Override
    public final void executeRequest() {
        MediaClient.getRemoteClient(this.session).play(getResultCallback());
    }
}
