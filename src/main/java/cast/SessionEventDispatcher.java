/*
 * Receives session-manager events that carry wrapped sessions and unwraps each one to a
 * SessionDelegate. It forwards the event to a SessionListener only when the session is an instance
 * of sessionClass and a listener is set. The listener method chosen is fixed here and often
 * differs in name from the incoming event: onSessionStarting reaches onSessionSuspended,
 * onSessionEnding reaches onSessionStarted, and onSessionSuspended reaches onSessionEnding. The
 * int, boolean or String argument passes through unchanged, and nothing is returned to the caller.
 */
package cast;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SessionEventDispatcher extends SessionManagerListenerStub {

    public final SessionListener listener;
    /**
     * Acts as a filter: events whose unwrapped session is not an instance of this class are
     * dropped without notice.
     */
    public final Class sessionClass;

    public SessionEventDispatcher(SessionListener listener, Class sessionClass) {
        this.listener = listener;
        this.sessionClass = sessionClass;
    }

    @Override
    public final void onSessionStarting(IObjectWrapper sessionObjectWrapper, int i) {
        // The cast to SessionDelegate runs before the isInstance check, so a wrapper holding some
        // other type throws ClassCastException here instead of being filtered.
        SessionDelegate session = (SessionDelegate) ObjectWrapper.unwrap(sessionObjectWrapper);
        // A null listener makes every event a no-op rather than a failure.
        if (sessionClass.isInstance(session) && listener != null) {
            // sessionClass is a raw Class, so cast returns Object and needs the extra
            // SessionDelegate cast.
            listener.onSessionSuspended((SessionDelegate) sessionClass.cast(session), i);
        }
    }

    @Override
    public final void onSessionEnding(IObjectWrapper session) {
        SessionDelegate session2 = (SessionDelegate) ObjectWrapper.unwrap(session);
        if (sessionClass.isInstance(session2) && listener != null) {
            // The listener's onSessionStarted takes no code, so only the session is passed.
            listener.onSessionStarted((SessionDelegate) sessionClass.cast(session2));
        }
    }

    /**
     * onSessionResumed carries a boolean and onSessionResuming a String; they forward to different
     * listener methods.
     */
    @Override
    public final void onSessionResumed(IObjectWrapper sessionObjectWrapper, boolean z) {
        SessionDelegate session = (SessionDelegate) ObjectWrapper.unwrap(sessionObjectWrapper);
        if (sessionClass.isInstance(session) && listener != null) {
            listener.onSessionResumed((SessionDelegate) sessionClass.cast(session), z);
        }
    }

    @Override
    public final void onSessionStartFailed(IObjectWrapper sessionObjectWrapper, int i) {
        SessionDelegate session = (SessionDelegate) ObjectWrapper.unwrap(sessionObjectWrapper);
        if (sessionClass.isInstance(session) && listener != null) {
            listener.onSessionStartFailed((SessionDelegate) sessionClass.cast(session), i);
        }
    }

    @Override
    public final void onSessionResumeFailed(IObjectWrapper sessionObjectWrapper, int i) {
        SessionDelegate session = (SessionDelegate) ObjectWrapper.unwrap(sessionObjectWrapper);
        if (sessionClass.isInstance(session) && listener != null) {
            // The failure code from a resume is handed to onSessionStarting unchanged.
            listener.onSessionStarting((SessionDelegate) sessionClass.cast(session), i);
        }
    }

    @Override
    public final void onSessionStarted(IObjectWrapper sessionObjectWrapper, String str) {
        SessionDelegate session = (SessionDelegate) ObjectWrapper.unwrap(sessionObjectWrapper);
        if (sessionClass.isInstance(session) && listener != null) {
            // The String that arrives with onSessionStarted reaches the listener as metadata.
            listener.onMetadataChanged((SessionDelegate) sessionClass.cast(session), str);
        }
    }

    @Override
    public final void onSessionResuming(IObjectWrapper sessionObjectWrapper, String str) {
        SessionDelegate session = (SessionDelegate) ObjectWrapper.unwrap(sessionObjectWrapper);
        if (sessionClass.isInstance(session) && listener != null) {
            // The String that arrives with onSessionResuming reaches the listener as a session id.
            listener.onSessionIdChanged((SessionDelegate) sessionClass.cast(session), str);
        }
    }

    @Override
    public final void onSessionEnded(IObjectWrapper sessionObjectWrapper, int i) {
        SessionDelegate session = (SessionDelegate) ObjectWrapper.unwrap(sessionObjectWrapper);
        if (sessionClass.isInstance(session) && listener != null) {
            // The int from onSessionEnded is passed to onSessionStopped unchanged.
            listener.onSessionStopped((SessionDelegate) sessionClass.cast(session), i);
        }
    }

    @Override
    public final void onSessionSuspended(IObjectWrapper sessionObjectWrapper) {
        SessionDelegate session = (SessionDelegate) ObjectWrapper.unwrap(sessionObjectWrapper);
        if (sessionClass.isInstance(session) && listener != null) {
            // A suspension carries no code and reaches the listener's onSessionEnding.
            listener.onSessionEnding((SessionDelegate) sessionClass.cast(session));
        }
    }

    @Override
    public final IObjectWrapper getWrappedListener(){
        // Wraps the listener as stored, which may be null.
        return ObjectWrapper.wrap(listener);
    }

}
