/*
 * Abstract base that holds the nine card views as final fields, assigned once from whatever slots
 * a subclass maps, plus two static inflate entry points. The three-argument inflate fills in
 * DataBindingUtil's default component and delegates to the four-argument form. That form inflates
 * R.layout.card_item and returns the binding the library creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout cardContent;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView footerText;

    public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView,
        ConstraintLayout cardContent, FrameLayout frameContainer, ImageView imageView, TextView titleText,
        TextView subtitleText, TextView valueText, Button actionButton, TextView footerText) {
        // The base class receives the component, the root view and the number of observed fields;
        // the view references are then stored as given, for direct access by callers.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.cardContent = cardContent;
        this.frameContainer = frameContainer;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies the library's default binding component as the fourth argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The generic result of inflateInternal is returned typed as this base class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_item, root, attachToRoot, component);
    }
}
