/*
 * Decodes incoming binder transactions for the connection controller and calls the matching method
 * with arguments read from the request parcel in a fixed order. Each code that takes arguments
 * calls Parcels.checkNoDataAvail after reading them and before invoking the method. The reads here
 * must therefore match the sender's write order exactly.
 */
package cast;

import android.os.Parcel;

import binder.BinderStub;
import binder.Parcels;
import castapi.ConnectionRequest;

public abstract class ConnectionControllerStub extends BinderStub implements ConnectionController {
  public ConnectionControllerStub() {
    super("com.google.android.gms.cast.framework.ICastConnectionController");
  }
  
  @Override
  public final boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) {
    String str2;
    ConnectionRequest connectionRequest;
    String str1;
    switch (paramInt1) {
      default:
        return false;
      // Code 5 takes no arguments and replies with a fixed int constant.
      case 5:
        paramParcel2.writeNoException();
        paramParcel2.writeInt(12451000);
        return true;
      case 4:
        paramInt1 = paramParcel1.readInt();
        Parcels.checkNoDataAvail(paramParcel1);
        updateState(paramInt1);
        paramParcel2.writeNoException();
        return true;
      case 3:
        str1 = paramParcel1.readString();
        Parcels.checkNoDataAvail(paramParcel1);
        stopSession(str1);
        paramParcel2.writeNoException();
        return true;
      case 2:
        str1 = paramParcel1.readString();
        connectionRequest = (ConnectionRequest)Parcels.readParcelable(paramParcel1, ConnectionRequest.CREATOR);
        Parcels.checkNoDataAvail(paramParcel1);
        connectSession(str1, connectionRequest);
        paramParcel2.writeNoException();
        return true;
      case 1:
        // Code 1 falls to the code after the switch, which reads two strings, session id then
        // message, and sends them.
        break;
    } 
    str1 = paramParcel1.readString();
    str2 = paramParcel1.readString();
    Parcels.checkNoDataAvail(paramParcel1);
    sendMessage(str1, str2);
    paramParcel2.writeNoException();
    return true;
  }
}
