/*
 * Adapts an AppVisibilitySource to the visibility callback base. Visibility changes are forwarded
 * to the source unchanged, and getWrappedThis wraps the source rather than this adapter.
 */
package cast;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SessionProviderAdapter extends AppVisibilityCallbackBase {
  public final AppVisibilitySource source;
  
  public SessionProviderAdapter(AppVisibilitySource paramAppVisibilitySource) {
    this.source = paramAppVisibilitySource;
  }
  
  @Override
  public final void onVisibilityChanged(int paramInt) {
    this.source.notifyVisibility(paramInt);
  }
  
  @Override
  public final IObjectWrapper getWrappedThis() {
    return ObjectWrapper.wrap(this.source);
  }
}
