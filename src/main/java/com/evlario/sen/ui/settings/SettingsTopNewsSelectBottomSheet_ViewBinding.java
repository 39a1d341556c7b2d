/*
 * Binds the sheet's RecyclerView, NestedScrollView and bottom TextView from its inflated view, and
 * clears them again on unbind. Each lookup is optional and casts to the given type, leaving null
 * when the id is absent. unbind() may run only once; the second call throws IllegalStateException.
 */
package com.evlario.sen.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlario.sen.R;

public final class SettingsTopNewsSelectBottomSheet_ViewBinding implements Unbinder {
  public SettingsTopNewsSelectBottomSheet target;

  public SettingsTopNewsSelectBottomSheet_ViewBinding(SettingsTopNewsSelectBottomSheet target,
      View source) {
    this.target = target;

    target.rv = Utils.findOptionalViewAsType(source, R.id.recycler_view_top_news, "field 'rv'", RecyclerView.class);
    target.scroll = Utils.findOptionalViewAsType(source, R.id.top_news_scroll, "field 'scroll'", NestedScrollView.class);
    target.txtBottom = Utils.findOptionalViewAsType(source, R.id.txt_bottom, "field 'txtBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsTopNewsSelectBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds the sheet once unbinding starts.
    this.target = null;

    target.rv = null;
    target.scroll = null;
    target.txtBottom = null;
  }
}
