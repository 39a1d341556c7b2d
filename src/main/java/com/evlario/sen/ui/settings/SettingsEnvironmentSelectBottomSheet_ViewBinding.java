/*
 * Attaches the sheet's RecyclerView and NestedScrollView to its fields and detaches them on
 * unbind. Both lookups are optional, so either field may be null when its id is absent from the
 * inflated layout. unbind() drops this binding's reference before clearing the fields, so any
 * later call throws IllegalStateException.
 */
package com.evlario.sen.ui.settings;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlario.sen.R;

public final class SettingsEnvironmentSelectBottomSheet_ViewBinding implements Unbinder {
  public SettingsEnvironmentSelectBottomSheet target;

  public SettingsEnvironmentSelectBottomSheet_ViewBinding(
      SettingsEnvironmentSelectBottomSheet target, View source) {
    this.target = target;

    target.rv = Utils.findOptionalViewAsType(source, R.id.recycler_view_settings_environment, "field 'rv'", RecyclerView.class);
    target.scroll = Utils.findOptionalViewAsType(source, R.id.scroll_settings_environment, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SettingsEnvironmentSelectBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.scroll = null;
  }
}
