/*
 * Declares the abstract binding type for the sign-up layout. It holds final references to the
 * layout's cards, images, five buttons, email input layout and edit text, four LinearLayout
 * groups, texts, spacer, icon and ConstraintLayout, plus a mutable LandingViewModel slot. A
 * subclass looks the views up, passes them to the constructor in parameter order and implements
 * setViewModel. The static helpers inflate LayoutIds.sign_up through ViewDataBinding's
 * inflateInternal and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.landing.LandingViewModel;
import feature.LayoutIds;

public abstract class SignUpBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout firstGroup;

  @NonNull
  public final LinearLayout secondGroup;

  @NonNull
  public final LinearLayout thirdGroup;

  @NonNull
  public final LinearLayout fourthGroup;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Null until setViewModel assigns it. The subclass reads its loading LiveData on each binding
   * pass.
   */
  public LandingViewModel mViewModel;

  public SignUpBindingBase(
    @NonNull
    Object _bindingComponent,
    @NonNull
    View _root,
    int _localFieldCount,
    @NonNull
    ImageView firstImage,
    @NonNull
    ImageView secondImage,
    @NonNull
    ImageView thirdImage,
    @NonNull
    CardView firstCard,
    @NonNull
    CardView secondCard,
    @NonNull
    CardView thirdCard,
    @NonNull
    Button firstButton,
    @NonNull
    Button secondButton,
    @NonNull
    Button thirdButton,
    @NonNull
    Button fourthButton,
    @NonNull
    Button fifthButton,
    @NonNull
    View divider,
    @NonNull
    TextInputLayout emailLayout,
    @NonNull
    TextInputEditText emailInput,
    @NonNull
    FrameLayout container,
    @NonNull
    LinearLayout firstGroup,
    @NonNull
    LinearLayout secondGroup,
    @NonNull
    LinearLayout thirdGroup,
    @NonNull
    LinearLayout fourthGroup,
    @NonNull
    Space spacer,
    @NonNull
    ConstraintLayout rootLayout,
    @NonNull
    TextView firstText,
    @NonNull
    TextView secondText,
    @NonNull
    TextView thirdText,
    @NonNull
    AppCompatImageView icon
  ) {
    // Views are stored exactly as passed, and many parameters share a type. Swapping two Buttons
    // or LinearLayouts in the call would still compile but bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.divider = divider;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.container = container;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.thirdGroup = thirdGroup;
    this.fourthGroup = fourthGroup;
    this.spacer = spacer;
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.icon = icon;
  }

  /**
   * Lets callers that hold only this base type set the view model; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable LandingViewModel viewModel);

  @NonNull
  public static SignUpBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignUpBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. The cast throws
    // ClassCastException if the binding for LayoutIds.sign_up is some other type.
    return (SignUpBindingBase)inflateInternal(inflater, LayoutIds.sign_up, root, attachToRoot, component);
  }
}
