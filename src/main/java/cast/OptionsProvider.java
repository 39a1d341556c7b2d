/*
 * Supplies the cast options and any extra session providers for a given Context.
 */
package cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.List;

public interface OptionsProvider {
  List<com.google.android.gms.cast.framework.SessionProvider> getAdditionalSessionProviders(Context paramContext);
  
  CastOptions getCastOptions(Context paramContext);
}
