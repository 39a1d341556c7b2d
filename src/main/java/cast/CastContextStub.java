/*
 * Base for in-process ICastContext implementations. Its asInterface returns null for a null
 * binder, and the local ICastContext when the binder's descriptor query finds one. Otherwise it
 * returns a CastContextProxy that forwards calls across binder.
 */
package cast;

import android.os.IBinder;
import android.os.IInterface;
import binder.BaseStub;

public abstract class CastContextStub extends BaseStub implements ICastContext {

    public static ICastContext asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return (ICastContext) null;
        }

        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
        return localInterface instanceof ICastContext ? (ICastContext) localInterface : new CastContextProxy(iBinder);
    }

    protected CastContextStub() {
        super(null);
    }

}
