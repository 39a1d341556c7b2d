/*
 * Declares nine callbacks, each taking the session typed as T. SessionEventDispatcher is the shown
 * caller and decides which callback each incoming event reaches.
 */
package cast;

/**
 * Receives session lifecycle events, typed to one cast framework Session subclass.
 */
public interface SessionListener<T extends com.google.android.gms.cast.framework.Session> {

    void onSessionResumed(T session, boolean flag);

    void onSessionStarting(T session, int reason);

    void onSessionStarted(T session);

    void onSessionStartFailed(T session, int error);

    void onSessionIdChanged(T session, String sessionId);

    void onMetadataChanged(T session, String metadata);

    void onSessionSuspended(T session, int error);

    void onSessionEnding(T session);

    void onSessionStopped(T session, int error);

}
