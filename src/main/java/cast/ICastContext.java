/*
 * Declares the cast context contract as an IInterface: registering a visibility listener, enabling
 * or disabling, and reading version, extras, device and session-manager handle.
 */
package cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICastContext extends IInterface {


    void registerCallback(AppVisibilityListener appVisibilityListener) throws RemoteException;

    int getVersion();

    Bundle getExtras();

    DeviceInfo2 getDevice();

    SessionManagerHandle getState();

    void setEnabled(boolean enabled) throws RemoteException;

}
