/*
 * Holds the views of the fragment_active_audio layout, handed in by a subclass constructor, and
 * the view models set on it. The three-argument inflate fetches the default binding component; the
 * four-argument form passes that component to inflateInternal. Besides the declared views, the
 * class keeps four view fields the constructor leaves null, and getters that return declared
 * fields. setWarningViewModel is the one concrete setter: it attaches LiveData observers that
 * write into the alert card views directly. Every other view model goes through an abstract
 * setter.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.active.ActiveAudioButtonsViewModel;
import app.active.WarningBannerViewModel;
import audioplayer.AudioViewModel;
import promo.PromoViewModel;
import warning.AudioWarningViewModel;
import warning.LocationWarningViewModel;

import com.lormeria.bardeen.feature.telvilia.ui.compose.playlist.ViewPlaylistUpNextComposeView;
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio;
import com.lormeria.fourier.ui.view.activeaudio.compose.PollComposedView;
import com.lormeria.sen.base.ui.ButtonSponsored;
import com.lormeria.sen.promo.ui.PromoView;
import com.google.android.material.card.MaterialCardView;

import databinding.CardButtonBinding;

public abstract class FragmentActiveAudioBinding extends ViewDataBinding {
    public final CardButtonBinding scoreView;
    public final CardView cardView;
    public final FrameLayout containerFrame;
    public final ViewActiveAudio activeAudioView;
    public final ViewPlaylistUpNextComposeView upNextView;
    public final ImageView logoImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ButtonSponsored primarySponsoredButton;
    public final Button actionButton;
    public final Space spacerTop;
    public final Space spacerBottom;
    public final NestedScrollView scrollView;
    public final ConstraintLayout contentLayout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ButtonSponsored secondarySponsoredButton;
    public final ComposeView composeViewTop;
    public final ComposeView composeViewBottom;
    public final ButtonSponsored tertiarySponsoredButton;
    public final MaterialCardView materialCard;
    public final PromoView promoView;
    public final PollComposedView pollView;
    /**
     * Protected, so outside code reads it through getAudioViewModel, and only subclasses or
     * setAudioViewModel assign it.
     */
    protected AudioViewModel audioViewModel;
    public WarningBannerViewModel upNextViewModel;
    protected PromoViewModel promoViewModel;
    public ActiveAudioButtonsViewModel pollViewModel;

    /**
     * The parameters come in a different order from the field declarations, and several share a
     * type (three ButtonSponsored, two Guideline, two ComposeView, two Space). A subclass must
     * therefore pass each view in position.
     */
    public FragmentActiveAudioBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout containerFrame, PromoView promoView, MaterialCardView materialCard, CardButtonBinding scoreView,
                                      CardView cardView, ImageView logoImage, TextView titleText, TextView subtitleText, NestedScrollView scrollView,
                                      ConstraintLayout contentLayout, ButtonSponsored primarySponsoredButton, Button actionButton, ButtonSponsored secondarySponsoredButton,
                                      ButtonSponsored tertiarySponsoredButton, ViewActiveAudio activeAudioView, Guideline startGuideline, Guideline endGuideline,
                                      ViewPlaylistUpNextComposeView upNextView, PollComposedView pollView, ComposeView composeViewTop, ComposeView composeViewBottom, Space spacerTop, Space spacerBottom) {
        super(bindingComponent, root, localFieldCount);
        this.containerFrame = containerFrame;
        this.promoView = promoView;
        this.materialCard = materialCard;
        this.scoreView = scoreView;
        this.cardView = cardView;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.primarySponsoredButton = primarySponsoredButton;
        this.actionButton = actionButton;
        this.secondarySponsoredButton = secondarySponsoredButton;
        this.tertiarySponsoredButton = tertiarySponsoredButton;
        this.activeAudioView = activeAudioView;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.upNextView = upNextView;
        this.pollView = pollView;
        this.composeViewTop = composeViewTop;
        this.composeViewBottom = composeViewBottom;
        this.spacerTop = spacerTop;
        this.spacerBottom = spacerBottom;
    }

    /**
     * With attach true, the inflated tree is added to root. With attach false, root only supplies
     * layout parameters.
     */
    public static FragmentActiveAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return inflate(inflater, root, attach, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentActiveAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach, Object component) {
        return (FragmentActiveAudioBinding) ViewDataBinding.inflateInternal(inflater, com.evlario.sen.R.layout.fragment_active_audio, root, attach, component);
    }

    /** The SMS and call buttons and the poll's about link and text, found by id. */
    public View btnSms;
    /**
     * Neither this nor the other three fields is assigned by the constructor; they stay null until
     * code outside this class sets them.
     */
    public View btnCall;
    public View aboutPollButton;
    public View aboutPollInfo;
    /** Held for the fragment, which binds the location warning card itself. */
    public LocationWarningViewModel locationWarningViewModel;
    /**
     * Assigned only through setWarningViewModel.
     */
    private AudioWarningViewModel warningViewModel;

    // The names the fragment uses for views held here under others.
    public MaterialCardView getHeaderCard() {
        return materialCard;
    }

    public TextView getAudioSheetAlertTitle() {
        return titleText;
    }

    public TextView getAudioSheetAlertSubtitle() {
        return subtitleText;
    }

    public CardButtonBinding getLocationWarning() {
        return scoreView;
    }

    public Button getBtnMore() {
        return actionButton;
    }

    public AudioViewModel getAudioViewModel() {
        return audioViewModel;
    }

    public PromoViewModel getPromoViewModel() {
        return promoViewModel;
    }

    public AudioWarningViewModel getWarningViewModel() {
        return warningViewModel;
    }

    /**
     * The stream warning shown in the alert card: its title, text, colour (unparsable colours are
     * ignored) and visibility, observed under the lifecycle owner, which must be set first.
     */
    public void setWarningViewModel(AudioWarningViewModel viewModel) {
        // The model is stored before the checks, so getWarningViewModel returns it even when no
        // observers could be attached.
        this.warningViewModel = viewModel;
        androidx.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        // With no owner yet, or a null model, the cards are left untouched. Calling again after
        // setLifecycleOwner attaches the observers.
        if (owner == null || viewModel == null) {
            return;
        }
        // Each observer writes its value straight into the view, replacing what was there; a null
        // title or text reaches setText as it is.
        viewModel.getTitle().observe(owner, titleText::setText);
        viewModel.getText().observe(owner, subtitleText::setText);
        viewModel.getColor().observe(owner, color -> {
            try {
                // parseColor accepts forms such as "#FF0000" or "#80FF0000" and a few colour
                // names. Input like "banana" throws IllegalArgumentException, which is caught
                // here, so the card keeps its previous colour.
                cardView.setCardBackgroundColor(android.graphics.Color.parseColor(color));
            } catch (RuntimeException ignored) {
            }
        });
        // Only Boolean.TRUE shows the card. False or null hides it with GONE, which also removes
        // the space it takes in the layout.
        viewModel.getVisible().observe(owner, visible -> cardView.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE));
    }

    /**
     * Abstract, like the three setters below; this class only declares the fields they fill.
     */
    public abstract void setAudioViewModel(AudioViewModel viewModel);

    public abstract void setUpNextViewModel(WarningBannerViewModel viewModel);

    public abstract void setPollViewModel(ActiveAudioButtonsViewModel viewModel);

    public abstract void setPromoViewModel(PromoViewModel viewModel);

}
