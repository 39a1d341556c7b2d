/*
 * Receives binder calls for the app-visibility listener interface and routes each transaction code
 * to the matching abstract method. Each handled code writes a no-exception header before any reply
 * data.
 */
package cast;

import android.os.Parcel;

import binder.BinderStub;
import binder.Parcels;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class AppVisibilityListenerStub extends BinderStub implements AppVisibilityListener {
  public AppVisibilityListenerStub() {
    super("com.google.android.gms.cast.framework.IAppVisibilityListener");
  }
  
  @Override
  public final boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2) {
    IObjectWrapper iObjectWrapper;
    switch (paramInt1) {
      default:
        return false;
      case 3:
        onAppVisible();
        paramParcel2.writeNoException();
        return true;
      case 2:
        onAppHidden();
        paramParcel2.writeNoException();
        return true;
      // Code 1 reads nothing from the request and replies with the wrapped object, placed after
      // the header.
      case 1:
        iObjectWrapper = getWrappedThis();
        paramParcel2.writeNoException();
        Parcels.writeInterface(paramParcel2, iObjectWrapper);
        return true;
      // Code 4 breaks out of the switch and replies with a fixed int constant. Unknown codes
      // return false so the base class can handle them.
      case 4:
        break;
    } 
    paramParcel2.writeNoException();
    paramParcel2.writeInt(12451000);
    return true;
  }
}
