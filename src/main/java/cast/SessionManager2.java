/*
 * Base for session providers. It stores the application context and a non-empty category. Its
 * SessionManagerStub binder answers remote session requests by calling back into this object's
 * abstract methods.
 */
package cast;

import android.content.Context;
import android.os.IBinder;
import com.google.android.gms.common.internal.Preconditions;

public abstract class SessionManager2 {

    public final String category;
    public final Context context;
    /**
     * Built before the constructor body runs; the stub only keeps this reference and reads
     * category and connection state later through calls.
     */
    public final SessionManagerStub binder = new SessionManagerStub(this, null);

    public SessionManager2(Context context, String category) {
        // Keeps the application context rather than the one passed in; a null context throws at
        // construction.
        this.context = Preconditions.checkNotNull(context).getApplicationContext();
        this.category = Preconditions.checkNotEmpty(category);
    }

    public abstract SessionDelegate createSession(String sessionId);

    public abstract boolean isConnected();

    public final String getCategory(){
        return category;
    }

    public final Context getContext() {
        return this.context;
    }

    public final IBinder getBinder(){
        return binder;
    }

}
