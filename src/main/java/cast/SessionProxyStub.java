/*
 * Decodes binder transactions for the session proxy interface and calls the matching SessionProxy
 * method. Lifecycle codes 2, 3, 7, 8 and 9 each read one Bundle through Parcels.readParcelable
 * with Bundle.CREATOR, check that no data remains, then call the handler. Code 4 reads a boolean
 * for setActive. Code 5 replies with the start time as a long, code 6 with a fixed int constant,
 * and code 1 with the wrapped object.
 */
package cast;

import android.os.Bundle;
import android.os.Parcel;

import binder.BinderStub;
import binder.Parcels;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProxyStub extends BinderStub implements SessionProxy {
  public SessionProxyStub() {
    super("com.google.android.gms.cast.framework.ISessionProxy");
  }
  
  @Override
  public final boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) {
    IObjectWrapper iObjectWrapper;
    Bundle bundle;
    long l1;
    boolean bool;
    switch (paramInt1) {
      default:
        return false;
      // Codes 9, 8, 7, 3 and 2 share one parcel layout, so only the code separates the ended,
      // started, suspended, resumed and connected events.
      case 9:
        bundle = (Bundle)Parcels.readParcelable(paramParcel1, Bundle.CREATOR);
        Parcels.checkNoDataAvail(paramParcel1);
        onSessionEnded(bundle);
        paramParcel2.writeNoException();
        return true;
      case 8:
        bundle = (Bundle)Parcels.readParcelable(paramParcel1, Bundle.CREATOR);
        Parcels.checkNoDataAvail(paramParcel1);
        onStarted(bundle);
        paramParcel2.writeNoException();
        return true;
      case 7:
        bundle = (Bundle)Parcels.readParcelable(paramParcel1, Bundle.CREATOR);
        Parcels.checkNoDataAvail(paramParcel1);
        onSuspended(bundle);
        paramParcel2.writeNoException();
        return true;
      case 6:
        paramParcel2.writeNoException();
        paramParcel2.writeInt(12451000);
        return true;
      case 5:
        l1 = getStartTime();
        paramParcel2.writeNoException();
        paramParcel2.writeLong(l1);
        return true;
      case 4:
        bool = Parcels.readBoolean(paramParcel1);
        Parcels.checkNoDataAvail(paramParcel1);
        setActive(bool);
        paramParcel2.writeNoException();
        return true;
      case 3:
        bundle = (Bundle)Parcels.readParcelable(paramParcel1, Bundle.CREATOR);
        Parcels.checkNoDataAvail(paramParcel1);
        onResumed(bundle);
        paramParcel2.writeNoException();
        return true;
      case 2:
        bundle = (Bundle)Parcels.readParcelable(paramParcel1, Bundle.CREATOR);
        Parcels.checkNoDataAvail(paramParcel1);
        onConnected(bundle);
        paramParcel2.writeNoException();
        return true;
      case 1:
        // Code 1 ends the switch and replies with the wrapped object after the no-exception
        // header.
        break;
    } 
    iObjectWrapper = getWrappedThis();
    paramParcel2.writeNoException();
    Parcels.writeInterface(paramParcel2, iObjectWrapper);
    return true;
  }
}
