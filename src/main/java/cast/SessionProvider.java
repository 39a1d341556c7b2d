/*
 * Binder contract for creating sessions by string id and for reporting category and
 * recoverability.
 */
package cast;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionProvider extends IInterface {
  IObjectWrapper createSession(String paramString);
  
  String getCategory();
  
  boolean isSessionRecoverable();
}
