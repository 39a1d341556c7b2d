/*
 * Deprecated callback that lets a module change options on a GlideBuilder.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface OptionsModule {
  void applyOptions(Context context, GlideBuilder builder);
}
