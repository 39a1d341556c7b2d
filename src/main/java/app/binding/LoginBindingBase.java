/*
 * Declares the abstract data-binding base for the login layout. It extends ViewDataBinding and
 * keeps one final reference per named view, plus a mutable LoginViewModel slot. A subclass finds
 * the views and passes them to the constructor, which stores them after the super call. All
 * binding work lives in that subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lormeria.shamir.feature.auth.ui.login.LoginFormView;
import com.lormeria.shamir.feature.auth.ui.login.LoginViewModel;

public abstract class LoginBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button forgotButton;

  @NonNull
  public final LoginFormView formView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView hintText;

  /**
   * Starts null until a view model is assigned. The subclass's binding pass and its form listener
   * both read it and check it for null first.
   */
  public LoginViewModel mViewModel;

  public LoginBindingBase(
    @NonNull
    Object _bindingComponent,
    @NonNull
    View _root,
    int _localFieldCount,
    @NonNull
    ImageButton backButton,
    @NonNull
    Button loginButton,
    @NonNull
    Button registerButton,
    @NonNull
    Button forgotButton,
    @NonNull
    LoginFormView formView,
    @NonNull
    TextView titleText,
    @NonNull
    ImageView logoImage,
    @NonNull
    TextView subtitleText,
    @NonNull
    TextView errorText,
    @NonNull
    View dividerTop,
    @NonNull
    View dividerBottom,
    @NonNull
    TextView hintText
  ) {
    // Java requires the super call first. The int passes on how many LiveData slots the subclass
    // watches, and the views are then stored exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.forgotButton = forgotButton;
    this.formView = formView;
    this.titleText = titleText;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.hintText = hintText;
  }
}
