package layouts;

import com.evlario.sen.R;

/** Layouts of the chromecast module's data-binding mapper. */
public final class LayoutIds {
  public static final int ACTIVITY_CAST_VIDEO_CONTROLLER = R.layout.activity_cast_video_controller;
}
