/*
 * Abstract base for the detail layout. It stores twenty-two view references and the current view
 * model as public fields, declares setViewModel for the concrete binding to implement, and
 * inflates R.layout.detail_layout through two static entry points. The getters at the end give
 * screen-specific names to fields already stored here; several names can point at one field, as
 * both getRecyclerView and getContent return itemList.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.podcast.showprofile.AbstractPodcastV2ShowProfileViewModel;

public abstract class DetailLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View contentView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout motionRoot;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView chevronImage;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dateText;
    /**
     * Not final: the concrete setViewModel assigns it and the binding pass reads it. It stays null
     * until a view model is set.
     */
    public AbstractPodcastV2ShowProfileViewModel viewModel;

    public DetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View contentView,
        FrameLayout frameContainer, Button primaryButton, TextView titleText, TextView subtitleText,
        TextView detailText, ImageView iconImage, LinearLayout leftContainer, LinearLayout rightContainer,
        Button actionButton, TextView labelText, ConstraintLayout motionRoot, LinearLayout footerContainer,
        ImageView badgeImage, View dividerView, ImageView chevronImage, MotionLayout motionLayout,
        RecyclerView itemList, TextView valueText, TextView statusText, TextView amountText, TextView dateText) {
        // Parameters of the same type, such as the seven TextViews, are matched only by position.
        // Swapping two of them in a subclass call still compiles but binds the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
        this.frameContainer = frameContainer;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.motionRoot = motionRoot;
        this.footerContainer = footerContainer;
        this.badgeImage = badgeImage;
        this.dividerView = dividerView;
        this.chevronImage = chevronImage;
        this.motionLayout = motionLayout;
        this.itemList = itemList;
        this.valueText = valueText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.dateText = dateText;
    }

    /**
     * Implementations store the model in viewModel and mark the binding dirty so the next pass
     * re-reads its LiveData; null is accepted.
     */
    public abstract void setViewModel(@Nullable AbstractPodcastV2ShowProfileViewModel viewModel);

    @NonNull
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Supplies DataBindingUtil's default component as the fourth argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the library builds for it,
        // typed here as this base class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.detail_layout, root, attachToRoot, component);
    }

    // The show-profile screens name the views by their layout ids; these getters give the field
    // holding each view (see the slot mapping in DetailContentBinding).
    public TextView getShowProfileToolbarTitle() { return valueText; }
    /**
     * Each of these returns an existing field with no side effects. For example,
     * getTxtPodcastHeroTitle() is subtitleText, which DetailContentBinding fills from getTitle().
     */
    public TextView getTxtPodcastHeroTitle() { return subtitleText; }
    public TextView getTxtPodcastHeroSubTitle() { return detailText; }
    public TextView getTxtPodcastHeroShowTime() { return statusText; }
    public TextView getItemPodcastHeroTitle() { return amountText; }
    public TextView getItemPodcastHeroSubtitle() { return dateText; }
    public Button getPodcastHeroBtnSubscribe() { return primaryButton; }
    public Button getItemPodcastHeroBtnSubscribe() { return actionButton; }
    public TextView getPodcastHeroBtnTalk() { return titleText; }
    public TextView getItemPodcastHeroBtnTalk() { return labelText; }
    /**
     * Both this and getContent return the same RecyclerView, so either one gives the list that
     * DetailContentBinding fills from getEpisodes().
     */
    public RecyclerView getRecyclerView() { return itemList; }
    public RecyclerView getContent() { return itemList; }
}
