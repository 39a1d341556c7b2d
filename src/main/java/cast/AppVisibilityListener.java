/*
 * Binder-facing callback contract notified when the app becomes visible or hidden.
 */
package cast;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AppVisibilityListener extends IInterface {
  IObjectWrapper getWrappedThis();
  
  void onAppHidden();
  
  void onAppVisible();
}
