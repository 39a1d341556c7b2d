/*
 * Re-exports the layout resource ids of the auth screens and their login, signup and profile views
 * as Java constants.
 */
package authresources;

import com.evlario.sen.R;

/** Layouts of the auth module's data-binding layouts (DataBinderMapperImpl). */
public final class LayoutIds {
  /**
   * The ids pair plain and Sen-prefixed variants: fragmentSignup with fragmentSenOneSignup and
   * viewUserProfile with viewSenUserProfile, while fragmentRubenLogin and viewLoginForm have no
   * such pair.
   */
  public static final int fragmentLogin = R.layout.fragment_login;
  public static final int fragmentRubenLogin = R.layout.fragment_ruben_login;
  public static final int fragmentSenOneLanding = R.layout.fragment_sen_one_landing;
  public static final int fragmentSenOneLogin = R.layout.fragment_sen_one_login;
  public static final int fragmentSenOneSignup = R.layout.fragment_sen_one_signup;
  public static final int fragmentSignup = R.layout.fragment_signup;
  public static final int viewLoginForm = R.layout.view_login_form;
  public static final int viewSenUserProfile = R.layout.view_sen_user_profile;
  public static final int viewSignupForm = R.layout.view_signup_form;
  public static final int viewUserProfile = R.layout.view_user_profile;
}
