package cast;

import android.content.Context;

import java.util.List;

/**
 * Supplies cast options and extra session providers for a given Context.
 */
public interface OptionsProvider {
  List<SessionProviderEntry> getAdditionalSessionProviders(Context paramContext);
  
  CastOptions getCastOptions(Context paramContext);
}
