/*
 * Declares the abstract binding type for the scrolling login layout. It holds eight final view
 * references, all set from constructor arguments, and a mutable LoginViewModel slot. The binding
 * logic is left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.lormeria.shamir.feature.auth.ui.login.LoginFormView;
import com.lormeria.shamir.feature.auth.ui.login.LoginViewModel;

public abstract class ScrollLoginBindingBase extends ViewDataBinding {

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LoginFormView formView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView errorText;

  /**
   * Null until the subclass's setViewModel assigns it. Both the binding pass and the form listener
   * check it for null.
   */
  public LoginViewModel mViewModel;

  public ScrollLoginBindingBase(
    @NonNull
    Object _bindingComponent,
    @NonNull
    View _root,
    int _localFieldCount,
    @NonNull
    Button backButton,
    @NonNull
    Button loginButton,
    @NonNull
    LoginFormView formView,
    @NonNull
    ImageView logoImage,
    @NonNull
    NestedScrollView scrollView,
    @NonNull
    Space spacer,
    @NonNull
    TextView titleText,
    @NonNull
    TextView errorText
  ) {
    // The int from the subclass is the number of LiveData slots it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.loginButton = loginButton;
    this.formView = formView;
    this.logoImage = logoImage;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.titleText = titleText;
    this.errorText = errorText;
  }
}
