/*
 * Bundles cast options, settings and a precache store with a logger. The class only holds these
 * fields and defines no behaviour.
 */
package cast;

import com.google.android.gms.cast.internal.Logger;
import castutil.Store;

public class PrecacheManager {
  public final Logger logger = new Logger("PrecacheManager");
  
  public final CastOptions options;
  
  public final Store precacheStore;
  
  public final Settings settings;
  
  public PrecacheManager(CastOptions options, Settings settings, Store precacheStore) {
    this.options = options;
    this.settings = settings;
    this.precacheStore = precacheStore;
  }
}
