/*
 * Adds an empty applyOptions to the empty component registration; isEnabled returns true unless
 * overridden.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class LegacyGlideModule extends AbstractComponentsModule implements OptionsModule {
   @Override
   public void applyOptions(Context context, GlideBuilder builder) {
   }

   public boolean isEnabled() {
      return true;
   }
}
