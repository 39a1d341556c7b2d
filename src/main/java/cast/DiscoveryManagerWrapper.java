/*
 * Wraps a DiscoveryManagerService and exposes its wrapped object. A RemoteException is turned into
 * a logged error and a null return.
 */
package cast;

import android.os.RemoteException;

import com.google.android.gms.cast.internal.Logger;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class DiscoveryManagerWrapper {
  public static final Logger logger = new Logger("DiscoveryManager");
  
  public final DiscoveryManagerService provider;
  
  public DiscoveryManagerWrapper(DiscoveryManagerService paramDiscoveryManagerService) {
    this.provider = paramDiscoveryManagerService;
  }
  
  /**
   * Callers must handle null, which is returned whenever the remote call throws.
   */
  public final IObjectWrapper getWrappedThis() {
    try {
      return this.provider.getWrapped();
    } catch (RemoteException remoteException) {
      logger.e(remoteException, "Unable to call %s on %s.", new Object[] { "getWrappedThis", DiscoveryManagerService.class.getSimpleName() });
      return null;
    } 
  }
}
