/*
 * Base for in-process ICastSession implementations. Its asInterface returns null for a null
 * binder, and the local ICastSession when the binder's descriptor query finds one. Otherwise it
 * returns a SessionProxy2 that forwards calls across binder.
 */
package cast;

import android.os.IBinder;
import android.os.IInterface;
import binder.BaseStub;

public abstract class SessionStub2 extends BaseStub implements ICastSession {

    public static ICastSession asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return (ICastSession) null;
        }

        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
        return localInterface instanceof ICastSession ? (ICastSession) localInterface : new SessionProxy2(iBinder);
    }

    protected SessionStub2() {
        super(null);
    }

}
