/*
 * Binds the sheet's list, scroll container and two text views from its inflated view, then nulls
 * them on unbind. Every lookup is optional, so callers must allow for null fields when an id is
 * missing. A repeated unbind() throws because the stored target is already gone.
 */
package com.evlario.sen.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlario.sen.R;

public final class SettingsLogoutSelectBottomSheet_ViewBinding implements Unbinder {
  public SettingsLogoutSelectBottomSheet target;

  public SettingsLogoutSelectBottomSheet_ViewBinding(SettingsLogoutSelectBottomSheet target,
      View source) {
    this.target = target;

    // These list and scroll ids are the same ones SettingsTopNewsSelectBottomSheet_ViewBinding
    // binds.
    target.rv = Utils.findOptionalViewAsType(source, R.id.recycler_view_top_news, "field 'rv'", RecyclerView.class);
    target.scroll = Utils.findOptionalViewAsType(source, R.id.top_news_scroll, "field 'scroll'", NestedScrollView.class);
    target.txtBottom = Utils.findOptionalViewAsType(source, R.id.txt_bottom, "field 'txtBottom'", TextView.class);
    target.txtAutomatic = Utils.findOptionalViewAsType(source, R.id.txt_Automatic, "field 'txtAutomatic'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsLogoutSelectBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.scroll = null;
    target.txtBottom = null;
    target.txtAutomatic = null;
  }
}
