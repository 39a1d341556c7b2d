/*
 * Binder contract for a cast session. It reports state, version and connection status, and sets
 * mute, speed and volume; those setters may throw RemoteException.
 */
package cast;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface Session extends IInterface {
  IObjectWrapper getSessionInfo();
  
  int getState();
  
  int getVersion();
  
  boolean isConnected();
  
  boolean isResumed();
  
  boolean isSuspended();
  
  void setMuted(int paramInt) throws RemoteException;
  
  void setSpeed(int paramInt) throws RemoteException;
  
  void setVolume(int paramInt) throws RemoteException;
}
