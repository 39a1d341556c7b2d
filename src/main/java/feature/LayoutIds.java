package feature;

import com.evlario.sen.R;

/** Layouts of the landing and login screen bindings (app.binding). */
public final class LayoutIds {
  public static final int screen = R.layout.fragment_sen_one_login;
  public static final int sign_up = R.layout.fragment_sen_one_landing;
}
