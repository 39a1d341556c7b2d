package cast;

import android.os.IInterface;

import wrapper.IObjectWrapper;

/**
 * Visibility listener exposed over binder.
 */
public interface AppVisibilityListener extends IInterface {
  IObjectWrapper getWrappedThis();
  
  void onAppHidden();
  
  void onAppVisible();
}
