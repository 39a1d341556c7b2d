/*
 * Client-side proxy that turns SessionManager calls into binder transactions on a remote
 * ISessionManager. Write calls fill a parcel from obtainParcel and send it with transact under a
 * fixed code. The two getters send an empty request through transactAndRead and read a strong
 * binder from the reply. They then wrap that binder with IObjectWrapper.Stub.asInterface and
 * recycle the reply parcel.
 */
package cast;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxy;
import binder.Parcels;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionManagerProxy extends BinderProxy implements SessionManager {
  public SessionManagerProxy(IBinder paramIBinder) {
    super(paramIBinder, "com.google.android.gms.cast.framework.ISessionManager");
  }
  
  @Override
  public final void addListener(SessionManagerListener paramSessionManagerListener) throws RemoteException {
    // The listener is sent as a binder interface, so the remote side can call it back.
    // removeListener sends the same object under code 3.
    Parcel parcel = obtainParcel();
    Parcels.writeInterface(parcel, paramSessionManagerListener);
    transact(2, parcel);
  }
  
  @Override
  public final void addProvider(ProviderInfo paramProviderInfo) throws RemoteException {
    Parcel parcel = obtainParcel();
    Parcels.writeInterface(parcel, paramProviderInfo);
    transact(4, parcel);
  }
  
  @Override
  public final IObjectWrapper getCurrentSession() {
    Parcel parcel = transactAndRead(1, obtainParcel());
    IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    // The reply is recycled only after the binder has been read from it.
    parcel.recycle();
    return iObjectWrapper;
  }
  
  @Override
  public final IObjectWrapper getSessionProxy() {
    Parcel parcel = transactAndRead(7, obtainParcel());
    IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return iObjectWrapper;
  }
  
  @Override
  public final void removeListener(SessionManagerListener paramSessionManagerListener) throws RemoteException {
    Parcel parcel = obtainParcel();
    Parcels.writeInterface(parcel, paramSessionManagerListener);
    transact(3, parcel);
  }
  
  @Override
  public final void setSessionFlags(boolean paramBoolean1, boolean paramBoolean2) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeInt(1);
    parcel.writeInt(paramBoolean2 ? 1 : 0);
    transact(6, parcel);
  }
}
