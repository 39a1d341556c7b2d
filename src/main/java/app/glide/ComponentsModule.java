/*
 * Deprecated callback that lets a module register components in Glide's Registry for a given
 * Context.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
public interface ComponentsModule {
  void registerComponents(Context context, Glide glide,
                          Registry registry);
}
