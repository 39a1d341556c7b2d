package generated;

import com.evlario.sen.R;

/** Views of the podcast V2 onboarding and search layouts that the bindings find by id. */
public final class R_id {
  public static final int textView = R.id.textView;
  public static final int button = R.id.button;
  public static final int rootView = R.id.rootView;
}
