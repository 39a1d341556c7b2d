/*
 * Abstract base for the card item binding that holds the card's seven views as final fields, each
 * set once by the constructor. A subclass such as CardFrameItemBinding finds the views and passes
 * them up in the constructor's fixed parameter order. The static inflate helpers create a binding
 * for the layout without a caller-supplied component, or with one. Callers then reach the views
 * through these public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.misc.MainLayoutIds;

public abstract class CardItemBinding extends ViewDataBinding {
    public final android.widget.ImageButton actionButton;

    public final androidx.cardview.widget.CardView imageCard;

    public final android.widget.TextView titleText;

    public final android.widget.ImageView thumbnailImage;

    public final androidx.cardview.widget.CardView textCard;

    public final android.widget.TextView subtitleText;

    public final android.widget.TextView detailText;

    /**
     * `_localFieldCount` is the number of observable fields the subclass watches.
     * CardFrameItemBinding passes 0.
     */
    public CardItemBinding(Object _bindingComponent, View _root,
                           int _localFieldCount,
                           android.widget.ImageButton actionButton,
                           androidx.cardview.widget.CardView imageCard,
                           android.widget.TextView titleText,
                           android.widget.ImageView thumbnailImage,
                           androidx.cardview.widget.CardView textCard,
                           android.widget.TextView subtitleText,
                           android.widget.TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.imageCard = imageCard;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.textCard = textCard;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * Fills in DataBindingUtil's default component and delegates to the four-argument overload.
     */
    public static CardItemBinding inflate(LayoutInflater inflater,
                                          ViewGroup root,
                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardItemBinding inflate(LayoutInflater inflater,
                                          ViewGroup root,
                                          boolean attachToRoot,
                                          Object component) {
        // inflateInternal infers its return type from this method, so the binding that data
        // binding creates for MainLayoutIds.layoutMainActivity must be a CardItemBinding.
        // Otherwise the implicit cast throws ClassCastException.
        return inflateInternal(inflater, MainLayoutIds.layoutMainActivity, root, attachToRoot, component);
    }
}
