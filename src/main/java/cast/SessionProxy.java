/*
 * Callback contract for a session's lifecycle, with each event carrying a Bundle, plus a start
 * time, an active flag and a wrapped object.
 */
package cast;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionProxy extends IInterface {
  long getStartTime();
  
  IObjectWrapper getWrappedThis();
  
  void onConnected(Bundle paramBundle);
  
  void onResumed(Bundle paramBundle);
  
  void onSessionEnded(Bundle paramBundle);
  
  void onStarted(Bundle paramBundle);
  
  void onSuspended(Bundle paramBundle);
  
  void setActive(boolean paramBoolean);
}
