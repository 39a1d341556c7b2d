/*
 * Binds six views from an inflated layout onto a FeaturedFragment's fields and later clears them.
 * The constructor looks each view up in the source view by id with ButterKnife's required lookups,
 * so a missing id fails during binding rather than leaving a null field. unbind() nulls its own
 * target first and then each field, so a second call finds no target and throws.
 */
package com.evlario.sen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlario.sen.R;

public final class FeaturedFragment_ViewBinding implements Unbinder {
  public FeaturedFragment target;

  public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
    this.target = target;

    target.cardLiveVideo = Utils.findRequiredView(source, R.id.card_live_video, "field 'cardLiveVideo'");
    target.liveVideoHeader = Utils.findRequiredView(source, R.id.live_video_header, "field 'liveVideoHeader'");
    // The typed lookup also casts the found view to the given class; the first two fields take a
    // plain View.
    target.liveVideoImage = Utils.findRequiredViewAsType(source, R.id.live_video_image, "field 'liveVideoImage'", ImageView.class);
    target.liveVideoTitle = Utils.findRequiredViewAsType(source, R.id.live_video_title, "field 'liveVideoTitle'", TextView.class);
    target.liveVideoSubtitle = Utils.findRequiredViewAsType(source, R.id.live_video_subtitle, "field 'liveVideoSubtitle'", TextView.class);
    target.gamblingHelp = Utils.findRequiredViewAsType(source, R.id.gambling_help, "field 'gamblingHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    FeaturedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLiveVideo = null;
    target.liveVideoHeader = null;
    target.liveVideoImage = null;
    target.liveVideoTitle = null;
    target.liveVideoSubtitle = null;
    target.gamblingHelp = null;
  }
}
