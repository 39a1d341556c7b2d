package cast;

/**
 * Receives session lifecycle events, typed to one SessionDelegate subclass.
 */
public interface SessionListener<T extends SessionDelegate> {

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
