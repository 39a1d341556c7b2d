/*
 * Implements ComponentsModule with an empty registerComponents, so subclasses override only what
 * they need.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class AbstractComponentsModule implements ComponentsModule {
   @Override
   public void registerComponents(Context context, Glide glide, Registry registry) {
   }
}
