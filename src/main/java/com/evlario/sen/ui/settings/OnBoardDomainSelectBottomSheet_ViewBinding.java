/*
 * Fills the bottom sheet's recycler view field from its view tree, and unbind() clears it; a
 * second unbind throws.
 */
package com.evlario.sen.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlario.sen.R;

public final class OnBoardDomainSelectBottomSheet_ViewBinding implements Unbinder {
  private OnBoardDomainSelectBottomSheet target;

  public OnBoardDomainSelectBottomSheet_ViewBinding(OnBoardDomainSelectBottomSheet target,
      View source) {
    this.target = target;

    // This lookup is optional, so when the layout has no recycler_view id, rv stays null and code
    // using it must check for that.
    target.rv = Utils.findOptionalViewAsType(source, R.id.recycler_view, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnBoardDomainSelectBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
