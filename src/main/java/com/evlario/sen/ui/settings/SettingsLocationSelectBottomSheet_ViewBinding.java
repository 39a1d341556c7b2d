/*
 * Binds the location sheet's list, scroll container and GPS switch into its fields, and unbind()
 * releases all three.
 */
package com.evlario.sen.ui.settings;

import android.view.View;
import android.widget.Switch;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlario.sen.R;

public final class SettingsLocationSelectBottomSheet_ViewBinding implements Unbinder {
  private SettingsLocationSelectBottomSheet target;

  public SettingsLocationSelectBottomSheet_ViewBinding(SettingsLocationSelectBottomSheet target,
      View source) {
    this.target = target;

    // All three lookups are optional, so the sheet can be built from a layout that lacks any of
    // these ids. Each missing field stays null, and callers must guard against that.
    target.rv = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
    target.scroll = Utils.findOptionalViewAsType(source, R.id.domain_scroll, "field 'scroll'", NestedScrollView.class);
    target.switchView = Utils.findOptionalViewAsType(source, R.id.switch_gps, "field 'switchView'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingsLocationSelectBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.scroll = null;
    target.switchView = null;
  }
}
