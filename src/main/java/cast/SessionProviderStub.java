/*
 * Decodes binder transactions for a session provider and replies with each method's result after a
 * no-exception header. Only code 1 reads arguments: it reads one string, calls checkNoDataAvail,
 * then replies with the created session as a binder interface.
 */
package cast;

import android.os.Parcel;

import binder.BinderStub;
import binder.Parcels;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProviderStub extends BinderStub implements SessionProvider {
  public SessionProviderStub() {
    super("com.google.android.gms.cast.framework.ISessionProvider");
  }
  
  @Override
  public final boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) {
    String str1;
    String str3;
    IObjectWrapper iObjectWrapper;
    boolean bool2;
    switch (paramInt1) {
      default:
        return false;
      // Code 4 replies with a fixed int constant.
      case 4:
        paramParcel2.writeNoException();
        paramParcel2.writeInt(12451000);
        return true;
      case 3:
        str3 = getCategory();
        paramParcel2.writeNoException();
        paramParcel2.writeString(str3);
        return true;
      case 2:
        bool2 = isSessionRecoverable();
        paramParcel2.writeNoException();
        // The boolean is written as an int, 1 for true and 0 for false.
        paramParcel2.writeInt(bool2 ? 1 : 0);
        return true;
      case 1:
        break;
    } 
    str1 = paramParcel1.readString();
    Parcels.checkNoDataAvail(paramParcel1);
    iObjectWrapper = createSession(str1);
    paramParcel2.writeNoException();
    Parcels.writeInterface(paramParcel2, iObjectWrapper);
    return true;
  }
}
