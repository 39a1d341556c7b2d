/*
 * Exposes a SessionDelegate over binder. Each lifecycle callback and getStartTime is forwarded
 * unchanged to the delegate, and the delegate itself is handed out wrapped in an ObjectWrapper.
 */
package cast;

import android.os.Bundle;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SessionCallbackAdapter extends SessionProxyStub {

    public final SessionDelegate session;

    /**
     * The signature argument is not stored; only the delegate is kept, and every override reads
     * it.
     */
    public SessionCallbackAdapter(SessionDelegate session, SessionTag signature){
        super();
        this.session = session;
    }

    @Override
    public final void setActive(boolean isActive) {
        this.session.setActive(isActive);
    }

    @Override
    public final void onSessionEnded(Bundle buntle) {
        this.session.onSessionEnded(buntle);
    }

    @Override
    public final void onConnected(Bundle buntle) {
        this.session.onConnected(buntle);
    }

    @Override
    public final void onResumed(Bundle bundle) {
        this.session.onResumed(bundle);
    }

    @Override
    public final long getStartTime() {
        return this.session.getStartTime();
    }

    @Override
    public final void onSuspended(Bundle bundle) {
        this.session.onSuspended(bundle);
    }

    @Override
    public final void onStarted(Bundle bundle) {
        this.session.onStarted(bundle);
    }

    /**
     * Wraps the delegate rather than this adapter, so a peer that unwraps it gets the
     * SessionDelegate type that SessionEventDispatcher casts to.
     */
    @Override
    public final IObjectWrapper getWrappedThis(){
        return ObjectWrapper.wrap(this.session);
    }

}
