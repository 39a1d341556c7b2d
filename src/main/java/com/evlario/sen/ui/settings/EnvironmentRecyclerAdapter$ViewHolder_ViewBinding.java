/*
 * Looks up the title TextView of an EnvironmentRecyclerAdapter row when its holder is bound, and
 * drops the binding's link to the holder on unbind.
 */
package com.evlario.sen.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlario.sen.R;

/**
 * ButterKnife binding of EnvironmentRecyclerAdapter.ViewHolder: the row's title text.
 */
public final class EnvironmentRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnvironmentRecyclerAdapter.ViewHolder target;

  public EnvironmentRecyclerAdapter$ViewHolder_ViewBinding(EnvironmentRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.text is absent or is not a TextView; the quoted field
    // name is what that error reports.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EnvironmentRecyclerAdapter.ViewHolder target = this.target;
    // Clearing target below makes a second unbind throw, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
