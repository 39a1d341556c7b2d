/*
 * Base for session implementations. asInterface returns null for a null binder, and the local
 * Session if queryLocalInterface finds one for the ISession descriptor. Otherwise it returns a
 * SessionBinderProxy around the binder.
 */
package cast;

import android.os.IBinder;
import android.os.IInterface;

import binder.BinderStub;

public abstract class SessionStub extends BinderStub implements Session {
  public static Session asInterface(IBinder paramIBinder) {
    if (paramIBinder == null)
      return null; 
    IInterface iInterface = paramIBinder.queryLocalInterface("com.google.android.gms.cast.framework.ISession");
    return (iInterface instanceof Session) ? (Session)iInterface : new SessionBinderProxy(paramIBinder);
  }
  
  protected SessionStub() {
    super(null);
  }
}
