/*
 * Holds typed references to the seven views of the auth form layout: two text-input layouts with
 * their edit fields, an error label and two dividers. The static inflate calls end in
 * ViewDataBinding.inflateInternal with LayoutIds.authForm. Subclasses pass the views they found
 * into the constructor, which only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;

public abstract class AuthFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * _localFieldCount is the number of observed data fields the base class tracks;
   * AuthFormBindingImpl passes 0.
   */
  public AuthFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout firstLayout, TextInputEditText firstInput, TextView errorText,
      TextInputLayout secondLayout, TextInputEditText secondInput, View firstDivider,
      View secondDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.firstInput = firstInput;
    this.errorText = errorText;
    this.secondLayout = secondLayout;
    this.secondInput = secondInput;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @NonNull
  public static AuthFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, so callers need not supply one,
    // and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated form is added to root; root may be null, as the
    // annotation allows.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.authForm, root, attachToRoot, component);
  }
}
