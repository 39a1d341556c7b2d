/*
 * Service-side contract that mirrors Android service start and bind callbacks, plus connect and
 * disconnect calls that can throw RemoteException.
 */
package cast;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface CastServiceInterface extends IInterface {
  int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2);
  
  void connect() throws RemoteException;
  
  void disconnect() throws RemoteException;
  
  IBinder onBind(Intent paramIntent);
}
