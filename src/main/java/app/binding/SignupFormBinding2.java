/*
 * Base type for the signup form binding: it holds six text-input layouts with their edit fields,
 * for the names, birth year, email, password and its confirmation, and the form state whose step
 * decides which of them show. inflate builds LayoutIds.signupForm through
 * ViewDataBinding.inflateInternal. The subclass implements setViewModel to store the state and
 * schedule the rebind that applies it. getViewModel returns the last stored value, which may be
 * null.
 */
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

public abstract class SignupFormBinding2 extends ViewDataBinding {
  /**
   * Each layout field is paired with the edit field after it; the subclass sets the layouts'
   * visibility and leaves the edit fields alone.
   */
  @NonNull
  public final TextInputLayout birthLayout;

  @NonNull
  public final TextInputEditText birthText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailText;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputEditText firstNameText;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText lastNameText;

  @NonNull
  public final TextInputLayout passwordConfirmLayout;

  @NonNull
  public final TextInputEditText passwordConfirmText;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordText;

  /**
   * May be null; the implementation then treats the step as 0. Set through setViewModel (Kotlin's
   * viewModel property), which requests the rebind.
   */
  protected SignupFormView.SignupFormState mViewModel;

  /**
   * Only stores the twelve views; mViewModel stays null until setViewModel runs.
   */
  public SignupFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout birthLayout, TextInputEditText birthText, TextInputLayout emailLayout,
      TextInputEditText emailText, TextInputLayout firstNameLayout, TextInputEditText firstNameText,
      TextInputLayout lastNameLayout, TextInputEditText lastNameText,
      TextInputLayout passwordConfirmLayout, TextInputEditText passwordConfirmText, TextInputLayout passwordLayout,
      TextInputEditText passwordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthLayout = birthLayout;
    this.birthText = birthText;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.firstNameLayout = firstNameLayout;
    this.firstNameText = firstNameText;
    this.lastNameLayout = lastNameLayout;
    this.lastNameText = lastNameText;
    this.passwordConfirmLayout = passwordConfirmLayout;
    this.passwordConfirmText = passwordConfirmText;
    this.passwordLayout = passwordLayout;
    this.passwordText = passwordText;
  }

  @NonNull
  public static SignupFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.signupForm, root, attachToRoot, component);
  }

  /**
   * Implementations must store the value in mViewModel, because getViewModel reads it from there.
   */
  public abstract void setViewModel(@Nullable SignupFormView.SignupFormState viewModel);

  @Nullable
  public SignupFormView.SignupFormState getViewModel() {
    return mViewModel;
  }
}
