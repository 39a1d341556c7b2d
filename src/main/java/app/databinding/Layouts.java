package app.databinding;

import com.evlario.sen.R;

/** Layout of the active cast video binding (the cast video controller screen). */
public final class Layouts {
  public static final int activeCastVideo = R.layout.activity_cast_video_controller;
}
