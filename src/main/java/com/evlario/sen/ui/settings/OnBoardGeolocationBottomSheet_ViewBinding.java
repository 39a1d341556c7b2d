/*
 * Binds the sheet's two buttons from its inflated view and clears them on unbind. The lookups are
 * optional, so a button missing from the layout leaves its field null rather than failing. A
 * second unbind() throws, because the target is already cleared.
 */
package com.evlario.sen.ui.settings;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlario.sen.R;

public final class OnBoardGeolocationBottomSheet_ViewBinding implements Unbinder {
  public OnBoardGeolocationBottomSheet target;

  public OnBoardGeolocationBottomSheet_ViewBinding(OnBoardGeolocationBottomSheet target,
      View source) {
    this.target = target;

    target.btnGeoAuto = Utils.findOptionalViewAsType(source, R.id.onboard_btn_geo_auto, "field 'btnGeoAuto'", Button.class);
    target.btnGeoManual = Utils.findOptionalViewAsType(source, R.id.onboard_btn_geo_manual, "field 'btnGeoManual'", Button.class);
  }

  @Override
  public void unbind() {
    OnBoardGeolocationBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGeoAuto = null;
    target.btnGeoManual = null;
  }
}
