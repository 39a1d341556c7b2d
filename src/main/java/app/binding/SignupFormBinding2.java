package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;

/**
 * Data binding for a multi-step signup form whose visible inputs depend on the step held by
 * viewModel.
 */
public abstract class SignupFormBinding2 extends ViewDataBinding {
  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextInputEditText confirmInput;

  @NonNull
  public final TextInputLayout referralLayout;

  @NonNull
  public final TextInputEditText referralInput;

  /**
   * May be null; the implementation then treats the step as 0.
   */
  public SignupFormView.SignupFormState viewModel;

  public SignupFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout nameLayout, TextInputEditText nameInput, TextInputLayout emailLayout,
      TextInputEditText emailInput, TextInputLayout phoneLayout, TextInputEditText phoneInput,
      TextInputLayout passwordLayout, TextInputEditText passwordInput,
      TextInputLayout confirmLayout, TextInputEditText confirmInput, TextInputLayout referralLayout,
      TextInputEditText referralInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.confirmLayout = confirmLayout;
    this.confirmInput = confirmInput;
    this.referralLayout = referralLayout;
    this.referralInput = referralInput;
  }

  @NonNull
  public static SignupFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates the signupForm layout.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.signupForm, root, attachToRoot, component);
  }

  /**
   * Implementations must mark the binding dirty and request a rebind, or the step visibility stays
   * stale.
   */
  public abstract void setViewModel(@Nullable SignupFormView.SignupFormState viewModel);

  @Nullable
  public SignupFormView.SignupFormState getViewModel() {
    return viewModel;
  }
}
