/*
 * Binder contract for driving a cast connection: connect, send messages and stop by session id,
 * plus a raw state update.
 */
package cast;

import android.os.IInterface;

import castapi.ConnectionRequest;

public interface ConnectionController extends IInterface {
  void connectSession(String paramString, ConnectionRequest paramConnectionRequest);
  
  void sendMessage(String paramString1, String paramString2);
  
  void stopSession(String paramString);
  
  void updateState(int paramInt);
}
