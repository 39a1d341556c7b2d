/*
 * Decodes binder transactions for session lifecycle callbacks and calls the matching
 * SessionManagerListener method. Each code that takes arguments reads a strong binder and converts
 * it with IObjectWrapper.Stub.asInterface. It then reads one int, boolean or string as the method
 * needs, checks that no data remains and writes a no-exception reply. Code 1 returns the wrapped
 * listener and code 11 a fixed int constant; any code outside 1 to 11 returns false.
 */
package cast;

import android.os.Parcel;

import binder.BinderStub;
import binder.Parcels;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionManagerListenerStub extends BinderStub implements SessionManagerListener {
  public SessionManagerListenerStub() {
    super("com.google.android.gms.cast.framework.ISessionManagerListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) {
    IObjectWrapper iObjectWrapper2;
    int i;
    IObjectWrapper iObjectWrapper1;
    String str3;
    switch (paramInt1) {
      default:
        return false;
      case 11:
        paramParcel2.writeNoException();
        paramParcel2.writeInt(12451000);
        return true;
      // Codes 10, 9, 6 and 4 share the same layout, a session binder then an int, so only the code
      // decides which event fires. Swapping codes would deliver the right data to the wrong
      // callback.
      case 10:
        iObjectWrapper2 = IObjectWrapper.Stub.asInterface(paramParcel1.readStrongBinder());
        i = paramParcel1.readInt();
        Parcels.checkNoDataAvail(paramParcel1);
        onSessionResumeFailed(iObjectWrapper2, i);
        paramParcel2.writeNoException();
        return true;
      case 9:
        iObjectWrapper2 = IObjectWrapper.Stub.asInterface(paramParcel1.readStrongBinder());
        i = paramParcel1.readInt();
        Parcels.checkNoDataAvail(paramParcel1);
        onSessionStarting(iObjectWrapper2, i);
        paramParcel2.writeNoException();
        return true;
      // The resumed flag is read with Parcels.readBoolean, while the codes beside it read their
      // extra value with readInt.
      case 8:
        iObjectWrapper2 = IObjectWrapper.Stub.asInterface(paramParcel1.readStrongBinder());
        boolean i2 = Parcels.readBoolean(paramParcel1);
        Parcels.checkNoDataAvail(paramParcel1);
        onSessionResumed(iObjectWrapper2, i2);
        paramParcel2.writeNoException();
        return true;
      // Codes 7 and 3 both read a session binder then a string: code 7 reports a start, and code 3
      // a resume in progress.
      case 7:
        iObjectWrapper1 = IObjectWrapper.Stub.asInterface(paramParcel1.readStrongBinder());
        str3 = paramParcel1.readString();
        Parcels.checkNoDataAvail(paramParcel1);
        onSessionStarted(iObjectWrapper1, str3);
        paramParcel2.writeNoException();
        return true;
      case 6:
        iObjectWrapper1 = IObjectWrapper.Stub.asInterface(paramParcel1.readStrongBinder());
        i = paramParcel1.readInt();
        Parcels.checkNoDataAvail(paramParcel1);
        onSessionEnded(iObjectWrapper1, i);
        paramParcel2.writeNoException();
        return true;
      // Codes 5 and 2 carry only the session binder.
      case 5:
        iObjectWrapper1 = IObjectWrapper.Stub.asInterface(paramParcel1.readStrongBinder());
        Parcels.checkNoDataAvail(paramParcel1);
        onSessionEnding(iObjectWrapper1);
        paramParcel2.writeNoException();
        return true;
      case 4:
        iObjectWrapper1 = IObjectWrapper.Stub.asInterface(paramParcel1.readStrongBinder());
        i = paramParcel1.readInt();
        Parcels.checkNoDataAvail(paramParcel1);
        onSessionStartFailed(iObjectWrapper1, i);
        paramParcel2.writeNoException();
        return true;
      case 3:
        iObjectWrapper1 = IObjectWrapper.Stub.asInterface(paramParcel1.readStrongBinder());
        str3 = paramParcel1.readString();
        Parcels.checkNoDataAvail(paramParcel1);
        onSessionResuming(iObjectWrapper1, str3);
        paramParcel2.writeNoException();
        return true;
      case 2:
        iObjectWrapper1 = IObjectWrapper.Stub.asInterface(paramParcel1.readStrongBinder());
        Parcels.checkNoDataAvail(paramParcel1);
        onSessionSuspended(iObjectWrapper1);
        paramParcel2.writeNoException();
        return true;
      case 1:
        break;
    } 
    // Code 1 reads nothing from the request and replies with the wrapped listener after the
    // no-exception header.
    iObjectWrapper1 = getWrappedListener();
    paramParcel2.writeNoException();
    Parcels.writeInterface(paramParcel2, iObjectWrapper1);
    return true;
  }
}
