/*
 * Declares the signup screen binding type: the views reachable by field, the SenOneSignupViewModel
 * variable, and factories that inflate the signup screen layout into this type. A concrete
 * subclass passes the views up in the constructor's parameter order and supplies setViewModel. The
 * inflate helpers return whatever binding the layout resolves to, cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;

public abstract class SignupScreenBinding extends ViewDataBinding {

    public final android.widget.ImageView firstCardIcon;

    public final android.widget.ImageView secondCardIcon;

    public final android.widget.ImageView thirdCardIcon;

    public final androidx.cardview.widget.CardView firstCard;

    public final androidx.cardview.widget.CardView secondCard;

    public final androidx.cardview.widget.CardView thirdCard;

    public final android.widget.Button signupButton;

    /**
     * The custom form view whose state the implementation syncs in both directions with the view
     * model's form model.
     */
    public final com.lormeria.shamir.feature.auth.ui.signup.SignupFormView signupForm;

    public final android.widget.FrameLayout frameContainer;

    public final android.widget.ImageView firstIndicatorDivider;

    public final android.widget.ImageView secondIndicatorDivider;

    public final androidx.core.widget.NestedScrollView scrollView;

    public final android.widget.Space space;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final android.widget.TextView step2LabelText;

    public final android.widget.LinearLayout bottomLayout;

    public final android.widget.TextView bottomText;

    public final android.widget.TextView firstIndicatorText;

    public final android.widget.TextView secondIndicatorText;

    public final android.widget.TextView thirdIndicatorText;

    public final android.widget.TextView step1LabelText;

    public final androidx.appcompat.widget.AppCompatImageView firstImage;

    public final androidx.appcompat.widget.AppCompatImageView secondImage;

    /**
     * Public and unguarded. It is read by the implementation's executeBindings and by its inverse
     * listener.
     */
    public com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel viewModel;

    public SignupScreenBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView firstCardIcon
        , android.widget.ImageView secondCardIcon
        , android.widget.ImageView thirdCardIcon
        , androidx.cardview.widget.CardView firstCard
        , androidx.cardview.widget.CardView secondCard
        , androidx.cardview.widget.CardView thirdCard
        , android.widget.Button signupButton
        , com.lormeria.shamir.feature.auth.ui.signup.SignupFormView signupForm
        , android.widget.FrameLayout frameContainer
        , android.widget.ImageView firstIndicatorDivider
        , android.widget.ImageView secondIndicatorDivider
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.Space space
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.TextView step2LabelText
        , android.widget.LinearLayout bottomLayout
        , android.widget.TextView bottomText
        , android.widget.TextView firstIndicatorText
        , android.widget.TextView secondIndicatorText
        , android.widget.TextView thirdIndicatorText
        , android.widget.TextView step1LabelText
        , androidx.appcompat.widget.AppCompatImageView firstImage
        , androidx.appcompat.widget.AppCompatImageView secondImage
        ) {
        // Passes the binding component, root and LiveData slot count to ViewDataBinding, then
        // stores each view. The fields are final, so they stay fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCardIcon = firstCardIcon;
        this.secondCardIcon = secondCardIcon;
        this.thirdCardIcon = thirdCardIcon;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.signupButton = signupButton;
        this.signupForm = signupForm;
        this.frameContainer = frameContainer;
        this.firstIndicatorDivider = firstIndicatorDivider;
        this.secondIndicatorDivider = secondIndicatorDivider;
        this.scrollView = scrollView;
        this.space = space;
        this.contentLayout = contentLayout;
        this.step2LabelText = step2LabelText;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.firstIndicatorText = firstIndicatorText;
        this.secondIndicatorText = secondIndicatorText;
        this.thirdIndicatorText = thirdIndicatorText;
        this.step1LabelText = step1LabelText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * SignupScreenBindingImpl stores the model, sets its dirty bit and requests a rebind.
     * Assigning the public viewModel field directly schedules nothing.
     */
    public abstract void setViewModel(com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel ViewModel);

	/**
	 * Uses DataBindingUtil's process-wide default DataBindingComponent, which is null if none has
	 * been set. attachToRoot has LayoutInflater's meaning.
	 */
	public static SignupScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
	public static SignupScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates LayoutIds.signupScreen through the base class and casts the result. The cast
        // throws if that layout's binding is not a SignupScreenBinding.
        return (SignupScreenBinding)inflateInternal(inflater, LayoutIds.signupScreen, root, attachToRoot, bindingComponent);
    }
}
