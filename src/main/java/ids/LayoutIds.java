package ids;

import com.evlario.sen.R;

/** Layout of the sign-up screen binding (app.binding). */
public final class LayoutIds {
  public static final int signupScreen = R.layout.fragment_sen_one_signup;
}
