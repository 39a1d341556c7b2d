/*
 * Binder contract for the session manager: register or remove listeners, add providers, read the
 * current session and the session proxy as wrapped objects, and set two session flags.
 */
package cast;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManager extends IInterface {
  void addListener(SessionManagerListener paramSessionManagerListener) throws RemoteException;
  
  void addProvider(ProviderInfo paramProviderInfo) throws RemoteException;
  
  IObjectWrapper getCurrentSession();
  
  IObjectWrapper getSessionProxy();
  
  void removeListener(SessionManagerListener paramSessionManagerListener) throws RemoteException;
  
  void setSessionFlags(boolean paramBoolean1, boolean paramBoolean2) throws RemoteException;
}
