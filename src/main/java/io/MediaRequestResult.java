/*
 * Base for requests sent through a MediaClient's remote client, each of which is also the pending
 * result that it completes. A subclass supplies executeRequest. dispatchRequest notifies observers
 * for non-local requests, then runs executeRequest under the client's lock. If that throws zzao,
 * the request is finished as a failed result.
 */
package io;

import api.ApiResult;

import channel.RequestListener;

import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.Iterator;

@VisibleForTesting
public abstract class MediaRequestResult extends BasePendingResult {
    public final MediaClient session;
    /**
     * When true, dispatchRequest skips the onPrepare and onRequestDispatched notifications.
     */
    public final boolean local;
    /**
     * Built lazily by getResultCallback, which then returns the same instance on every call.
     */
    public RequestListener resultCallback;

    public MediaRequestResult(MediaClient session, boolean local) {
        super(null);
        this.session = session;
        this.local = local;
    }

    public abstract void executeRequest() throws zzao;

    @Override
    public final ApiResult createFailedResult(Status status) {
        return new FailedMediaRequestResult(this, status);
    }

    public final void dispatchRequest() {
        if (!local) {
            Iterator it = MediaClient.getSessionCallbacks(session).iterator();
            while (it.hasNext()) {
                MediaClient.SessionCallback sessionCallback = (MediaClient.SessionCallback) it.next();
                sessionCallback.onPrepare();
            }
            Iterator it2 = this.session.listeners.iterator();
            while (it2.hasNext()) {
                MediaClient.Listener listener = (MediaClient.Listener) it2.next();
                listener.onRequestDispatched();
            }
        }
        try {
            // Holding the client's lock keeps executeRequest from running at the same time as
            // other code that synchronizes on that lock.
            synchronized (MediaClient.getLock(this.session)) {
                executeRequest();
            }
        } catch (zzao e) {
            // a request that could not be sent ends as a failed result with status 2100
            setResult(new FailedMediaRequestResult(this, new Status(2100)));
        }
    }

    /**
     * Each request gets one callback bound to itself, so every send path reports back to the same
     * pending result.
     */
    public final RequestListener getResultCallback() {
        if (this.resultCallback == null) {
            this.resultCallback = new RequestResultCallback(this);
        }
        return this.resultCallback;
    }
}
