/*
 * Callback contract for session lifecycle events. Each event carries the affected session as an
 * IObjectWrapper. Start, end and failure events add an int code, started and resuming add a
 * String, and resumed adds a boolean. getWrappedListener returns a wrapped object.
 */
package cast;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManagerListener extends IInterface {
  IObjectWrapper getWrappedListener();
  
  void onSessionEnded(IObjectWrapper paramIObjectWrapper, int paramInt);
  
  void onSessionEnding(IObjectWrapper paramIObjectWrapper);
  
  void onSessionResumeFailed(IObjectWrapper paramIObjectWrapper, int paramInt);
  
  void onSessionResuming(IObjectWrapper paramIObjectWrapper, String paramString);
  
  void onSessionResumed(IObjectWrapper paramIObjectWrapper, boolean paramBoolean);
  
  void onSessionStartFailed(IObjectWrapper paramIObjectWrapper, int paramInt);
  
  void onSessionStarted(IObjectWrapper paramIObjectWrapper, String paramString);
  
  void onSessionStarting(IObjectWrapper paramIObjectWrapper, int paramInt);
  
  void onSessionSuspended(IObjectWrapper paramIObjectWrapper);
}
