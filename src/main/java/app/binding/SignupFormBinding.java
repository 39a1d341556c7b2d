/*
 * Holds the signup form layout's views as fields, plus the SenOneSignupViewModel variable, for a
 * concrete binding to fill in.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public abstract class SignupFormBinding extends ViewDataBinding {

    public final android.widget.ImageButton imageButton;

    public final android.widget.Button actionButton;

    public final com.lormeria.shamir.feature.auth.ui.signup.SignupFormView signupForm;

    public final android.widget.ImageView stepImage;

    public final android.widget.TextView bottomText;

    public com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel viewModel;

    public SignupFormBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageButton imageButton
        , android.widget.Button actionButton
        , com.lormeria.shamir.feature.auth.ui.signup.SignupFormView signupForm
        , android.widget.ImageView stepImage
        , android.widget.TextView bottomText
        ) {
        // ViewDataBinding receives the binding component, the root view and the LiveData slot
        // count. The views are then stored as given, in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageButton = imageButton;
        this.actionButton = actionButton;
        this.signupForm = signupForm;
        this.stepImage = stepImage;
        this.bottomText = bottomText;
    }

}
