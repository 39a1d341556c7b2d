/*
 * Binder-side adapter that delegates to its SessionManager2. createSession returns the new
 * delegate's wrapper or null, getCategory passes through, and recoverability reports isConnected.
 */
package cast;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionManagerStub extends SessionProviderStub {

    public final SessionManager2 manager;

    /**
     * The signature argument is ignored; SessionManager2 passes null for it.
     */
    public SessionManagerStub(SessionManager2 manager, StubTag signature){
        super();
        this.manager = manager;
    }

    @Override
    public final IObjectWrapper createSession(String sessionId) {
        SessionDelegate session = manager.createSession(sessionId);
        // A null session from the manager becomes a null result instead of a NullPointerException
        // on getWrappedThis.
        if(session == null){
            return null;
        }
        return session.getWrappedThis();
    }

    @Override
    public final String getCategory(){
        return manager.getCategory();
    }

    @Override
    public final boolean isSessionRecoverable() {
        return manager.isConnected();
    }

}
