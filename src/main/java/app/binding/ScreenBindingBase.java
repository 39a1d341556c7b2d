/*
 * Declares the abstract binding type for the screen layout. It holds final references to the
 * layout's cards, images, buttons, texts, scroll view and form view, plus a LoginViewModel slot
 * and static inflate helpers. The helpers inflate through ViewDataBinding's inflateInternal and
 * cast the result, so the layout must produce a subclass of this type. Subclasses store their
 * views by passing them to the constructor and must implement setViewModel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormeria.shamir.feature.auth.ui.login.LoginFormView;
import com.lormeria.shamir.feature.auth.ui.login.LoginViewModel;

import feature.LayoutIds;

public abstract class ScreenBindingBase extends ViewDataBinding {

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
  public final LoginFormView formView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final TextView thirdText;

  /**
   * Public and mutable; null until a view model is assigned.
   */
  public LoginViewModel mViewModel;

  public ScreenBindingBase(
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
    LoginFormView formView,
    @NonNull
    FrameLayout container,
    @NonNull
    NestedScrollView scrollView,
    @NonNull
    Space spacer,
    @NonNull
    ConstraintLayout rootLayout,
    @NonNull
    TextView firstText,
    @NonNull
    TextView secondText,
    @NonNull
    AppCompatImageView firstIcon,
    @NonNull
    AppCompatImageView secondIcon,
    @NonNull
    TextView thirdText
  ) {
    // The super call receives the subclass's LiveData slot count, and every view is stored
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.formView = formView;
    this.container = container;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdText = thirdText;
  }

  /**
   * Lets callers that hold only this base type set the view model; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @NonNull
  public static ScreenBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the inflated view is added to root. The cast
    // throws ClassCastException if the binding made for LayoutIds.screen is not a
    // ScreenBindingBase.
    return (ScreenBindingBase)inflateInternal(inflater, LayoutIds.screen, root, attachToRoot, component);
  }
}
