/*
 * Binds the active-audio sheet layout to four view models: the three sponsored buttons read from
 * the poll model, the ViewActiveAudio player from the audio model, the warning card from the
 * banner model and the promo view from the promo model. The constructor maps the inflated views,
 * builds the three callbacks and then calls invalidateAll. Setters and LiveData observers only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes those bits under the lock,
 * re-reads only the LiveData whose bits are set and writes the values into the views. Clicks and
 * closes on the views reach the current view models through the invoke methods.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lormeria.bardeen.feature.telvilia.ui.compose.playlist.ViewPlaylistUpNextComposeView;
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel;
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel;
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio;
import com.lormeria.fourier.ui.view.activeaudio.compose.PollComposedView;
import com.lormeria.sen.base.ui.ButtonSponsored;
import com.lormeria.sen.promo.ui.PromoView;
import com.evlario.sen.R;
import com.google.android.material.card.MaterialCardView;

import audioplayer.AudioViewModel;
import callback.ClickCallback;
import callback.PromoCallback;
import callback.SheetCallback;
import componentadapters.ActiveAudioComponentAdapter;
import databinding.CardButtonBinding;
import app.playback2.ActiveAudioViewBindingsKt;
import promo.PromoViewModel;
import app.promo2.PromoEntity;
import app.active.ActiveAudioButtonsViewModel;
import app.active.WarningBannerViewModel;
import textbinding.BindingAdapters;

/**
 * Implements the three listener interfaces so the callback objects built in the constructor can
 * send view events back to this binding, which then forwards them to whichever view models are set
 * when the event fires.
 */
public class ActiveAudioSheetBinding extends FragmentActiveAudioBinding implements ClickCallback.ClickListener, SheetCallback.SheetListener, PromoCallback.PromoListener {

    /**
     * Include table that mapBindings reads in the first constructor; the static block below fills
     * it.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for views found by id rather than by binding tag; the
     * static block fills indices 12 to 27 this way.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Built with this binding as its SheetListener and handed to the ViewActiveAudio once, through
     * bindController, on a full rebind.
     */
    public final kotlin.jvm.functions.Function1 sheetListener;
    /**
     * Built with this binding as its PromoListener and set as the promo view's close callback on a
     * full rebind.
     */
    public final kotlin.jvm.functions.Function0 promoListener;
    /**
     * Built with this binding as its ClickListener and set as the promo view's click listener on a
     * full rebind.
     */
    public final View.OnClickListener clickListener;
    /**
     * Pending-change bits. Bit n, for n from 0 to 24, means the LiveData registered under local
     * field id n changed. 0x2000000, 0x4000000, 0x8000000 and 0x10000000 mean the poll, audio,
     * banner or promo model was replaced. Every read-modify-write of this field happens inside
     * synchronized(this).
     */
    public long mDirtyFlags;
    /**
     * Outermost LinearLayout, taken from bindings[0]; the only thing done to it here is clearing
     * its tag.
     */
    public final LinearLayout rootLayout;

    /**
     * Inflation-side constructor. mapBindings walks the view tree and fills a 28-slot array, one
     * slot per bound or id-mapped view, and the three-argument constructor then unpacks that
     * array.
     */
    public ActiveAudioSheetBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, sIncludes, sViewsWithIds));
    }

    public ActiveAudioSheetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 25 as the number of local observable slots, which matches ids 0 to 24 in
        // onFieldChange, then hands the typed views to the superclass in its parameter order.
        // Index 11 holds the included CardButtonBinding rather than a view.
        super(bindingComponent, view, 25, (FrameLayout) bindings[10], (PromoView) bindings[6], (MaterialCardView) bindings[12], (CardButtonBinding) bindings[11], (CardView) bindings[3], (ImageView) bindings[15], (TextView) bindings[5], (TextView) bindings[4], (NestedScrollView) bindings[13], (ConstraintLayout) bindings[2], (ButtonSponsored) bindings[9], (Button) bindings[23], (ButtonSponsored) bindings[7], (ButtonSponsored) bindings[8], (ViewActiveAudio) bindings[1],  (Guideline) bindings[20], (Guideline) bindings[19], (ViewPlaylistUpNextComposeView) bindings[18], (PollComposedView) bindings[16], (ComposeView) bindings[21], (ComposeView) bindings[14], (Space) bindings[22], (Space) bindings[17]);
        // This all-ones value does not last: invalidateAll at the end of the constructor
        // overwrites it, leaving only the 0x20000000 bit.
        this.mDirtyFlags = -1;
        // Throws when no binding component was supplied, because executeBindings calls
        // getActiveAudioComponentAdapter on that component to bind the label.
        ensureBindingComponentIsNotNull(ActiveAudioComponentAdapter.class);
        // Clears the tags mapBindings used to locate each bound view, so those layout tags do not
        // stay on the views.
        this.containerFrame.setTag(null);
        this.promoView.setTag(null);
        // Registers the included card binding as a child, so lifecycle owner, invalidation,
        // pending checks and execution all reach it through this binding.
        setContainedBinding(this.scoreView);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.primarySponsoredButton.setTag(null);
        this.secondarySponsoredButton.setTag(null);
        this.tertiarySponsoredButton.setTag(null);
        this.activeAudioView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Indices 24 to 27 come from the sViewsWithIds entries for btnSms, btnCall,
        // aboutPollButton and aboutPollInfo.
        this.btnSms = (View) bindings[24];
        this.btnCall = (View) bindings[25];
        this.aboutPollButton = (View) bindings[26];
        this.aboutPollInfo = (View) bindings[27];
        // Tags the root view with this binding so the binding can be looked up from that view
        // later.
        setRootTag(view);
        // The listeners are built after the views are mapped and before invalidateAll. The first
        // executeBindings pass attaches them under the 0x20000000 bit, so they must exist by then.
        this.clickListener = new ClickCallback(this, 2);
        this.sheetListener = new SheetCallback(this, 1);
        this.promoListener = new PromoCallback(this, 3);
        // Sets the full-rebind bit and schedules the first executeBindings, so every view receives
        // its initial values once that pass runs.
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes = includes;
        // Slot 2, the ConstraintLayout passed as contentLayout, holds one include of
        // view_location_warning_active_audio, and that include's binding lands at index 11.
        includes.setIncludes(2, new String[]{"view_location_warning_active_audio"}, new int[]{11}, new int[]{R.layout.view_location_warning_active_audio});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each entry gives a view its slot; for example, R.id.btnSms becomes bindings[24], which
        // the constructor stores as btnSms.
        sparseIntArray.put(R.id.audioCardview, 12);
        sparseIntArray.put(R.id.bottomScrollView, 13);
        sparseIntArray.put(R.id.senSyncComposeView, 14);
        sparseIntArray.put(R.id.audio_sheet_alert_icon, 15);
        sparseIntArray.put(R.id.pollsComposedViewNowPlaying, 16);
        sparseIntArray.put(R.id.space_playlist_up_next, 17);
        sparseIntArray.put(R.id.playlistUpNext, 18);
        sparseIntArray.put(R.id.guideline_start, 19);
        sparseIntArray.put(R.id.guideline_end, 20);
        sparseIntArray.put(R.id.senOneComposeView, 21);
        sparseIntArray.put(R.id.space_btn_sen_talk, 22);
        sparseIntArray.put(R.id.btn_feedback, 23);
        sparseIntArray.put(R.id.btnSms, 24);
        sparseIntArray.put(R.id.btnCall, 25);
        sparseIntArray.put(R.id.aboutPollButton, 26);
        sparseIntArray.put(R.id.aboutPollInfo, 27);
    }


    @Override
    public void setAudioViewModel(AudioViewModel activeAudioViewModel) {
        // Each setter stores the model first and then sets its own dirty bit, so the next pass
        // re-reads every LiveData of that model. Here the bit is 0x4000000, which every
        // audio-block mask in executeBindings contains.
        this.audioViewModel = activeAudioViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000000;
        }
        // Notifies listeners of this binding that property id 1 changed. requestRebind then
        // schedules executeBindings rather than running it at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setUpNextViewModel(WarningBannerViewModel warningBannerViewModel) {
        this.upNextViewModel = warningBannerViewModel;
        synchronized (this) {
            // 0x8000000 selects all four banner reads; for example, 0x8000000 & 0x28000040 is
            // non-zero, so visibility is re-read.
            this.mDirtyFlags |= 0x8000000;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setPollViewModel(ActiveAudioButtonsViewModel activeAudioButtonsViewModel) {
        this.pollViewModel = activeAudioButtonsViewModel;
        synchronized (this) {
            // 0x2000000 is bit 25 and appears in every poll-button mask. Replacing the model
            // therefore re-reads all seven button values and moves the observers onto the new
            // model's LiveData.
            this.mDirtyFlags |= 0x2000000;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded to the included binding as well, so its LiveData observers follow the same
        // lifecycle.
        this.scoreView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPromoViewModel(final PromoViewModel promoViewModel) {
        this.promoViewModel = promoViewModel;
        synchronized (this) {
            // 0x10000000 is the only setter bit inside promoFlags, so only the promo read and
            // setPromoModel run again.
            this.mDirtyFlags |= 0x10000000;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Routes a BR variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (generated.BR.audioViewModel == variableId) {
            setAudioViewModel((AudioViewModel) variable);
        } else if (generated.BR.upNextViewModel == variableId) {
            setUpNextViewModel((WarningBannerViewModel) variable);
        } else if (generated.BR.pollViewModel == variableId) {
            setPollViewModel((ActiveAudioButtonsViewModel) variable);
        } else if (generated.BR.promoViewModel == variableId) {
            setPromoViewModel((PromoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Called when an observed LiveData reports a change. localFieldId is the id that
     * executeBindings passed to updateLiveDataRegistration, and each handler sets bit 1 <<
     * localFieldId. Returning true makes the binding request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSubtitle((MutableLiveData) object, fieldId);
            case 1:
                return onChangeDescription((MutableLiveData) object, fieldId);
            case 2:
                return onChangeProgressTime((MutableLiveData) object, fieldId);
            case 3:
                return onChangeLoading((MutableLiveData) object, fieldId);
            case 4:
                return onChangeStreamProgress((MutableLiveData) object, fieldId);
            case 5:
                return onChangeEnabled((MutableLiveData) object, fieldId);
            case 6:
                return onChangeIconRes((MutableLiveData) object, fieldId);
            case 7:
                return onChangeTextIconRes((MutableLiveData) object, fieldId);
            case 8:
                // Slot 8 is typed as the included card binding rather than as LiveData.
                return onChangeSponsorModel((CardButtonBinding) object, fieldId);
            case 9:
                return onChangeAlertIcon((MutableLiveData) object, fieldId);
            case 10:
                return onChangeTextRes((MutableLiveData) object, fieldId);
            case 11:
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 12:
                return onChangeButtonText((MutableLiveData) object, fieldId);
            case 13:
                return onChangeCardVisible((MutableLiveData) object, fieldId);
            case 14:
                return onChangeAudioVisible((MutableLiveData) object, fieldId);
            case 15:
                return onChangeIconVisibility((MutableLiveData) object, fieldId);
            case 16:
                return onChangeColor((MutableLiveData) object, fieldId);
            case 17:
                return onChangePlaylistVisible((MutableLiveData) object, fieldId);
            case 18:
                return onChangeUpNextCount((MutableLiveData) object, fieldId);
            case 19:
                return onChangeGuideline((MutableLiveData) object, fieldId);
            case 20:
                return onChangeSponsored((MutableLiveData) object, fieldId);
            case 21:
                return onChangeSenLabel((MutableLiveData) object, fieldId);
            case 22:
                return onChangePromoModel((MutableLiveData) object, fieldId);
            case 23:
                return onChangePodcastProgress((MutableLiveData) object, fieldId);
            case 24:
                return onChangeErrorMessage((MutableLiveData) object, fieldId);
            // Ids outside 0 to 24 are not observed here, so no rebind is requested for them.
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the whole-value change a LiveData reports, counts. Any other field id
     * returns false and leaves the flags unchanged.
     */
    public final boolean onChangeSubtitle(MutableLiveData<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0 maps to bit 1. executeBindings registers the audio subtitle under id 0, so
            // this bit re-reads both subtitle and title through the 0x24001001 mask.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeDescription(MutableLiveData<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeProgressTime(MutableLiveData<Integer> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeLoading(MutableLiveData<Boolean> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeStreamProgress(MutableLiveData<StreamProgressModel> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
        }
        return true;
    }

    public final boolean onChangeEnabled(MutableLiveData<Boolean> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20;
        }
        return true;
    }

    public final boolean onChangeIconRes(MutableLiveData<Integer> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40;
        }
        return true;
    }

    public final boolean onChangeTextIconRes(MutableLiveData<Integer> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80;
        }
        return true;
    }

    public final boolean onChangeSponsorModel(CardButtonBinding cardButtonBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100;
        }
        return true;
    }

    public final boolean onChangeAlertIcon(MutableLiveData<Integer> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200;
        }
        return true;
    }

    public final boolean onChangeTextRes(MutableLiveData<Integer> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400;
        }
        return true;
    }

    public final boolean onChangeTitle(MutableLiveData<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800;
        }
        return true;
    }

    /**
     * Slot 12 carries the audio title, because executeBindings registers that LiveData under id
     * 12. Its bit, 0x1000, shares the 0x24001001 title branch with slot 0.
     */
    public final boolean onChangeButtonText(MutableLiveData<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000;
        }
        return true;
    }

    public final boolean onChangeCardVisible(MutableLiveData<Boolean> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2000;
        }
        return true;
    }

    public final boolean onChangeAudioVisible(MutableLiveData<Boolean> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4000;
        }
        return true;
    }

    public final boolean onChangeIconVisibility(MutableLiveData<Integer> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8000;
        }
        return true;
    }

    public final boolean onChangeColor(MutableLiveData<Integer> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10000;
        }
        return true;
    }

    public final boolean onChangePlaylistVisible(MutableLiveData<Boolean> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20000;
        }
        return true;
    }

    public final boolean onChangeUpNextCount(MutableLiveData<Integer> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40000;
        }
        return true;
    }

    public final boolean onChangeGuideline(MutableLiveData<Integer> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80000;
        }
        return true;
    }

    public final boolean onChangeSponsored(MutableLiveData<Boolean> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100000;
        }
        return true;
    }

    public final boolean onChangeSenLabel(MutableLiveData<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200000;
        }
        return true;
    }

    public final boolean onChangePromoModel(MutableLiveData<PromoEntity> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400000;
        }
        return true;
    }

    public final boolean onChangePodcastProgress(MutableLiveData<PodcastProgressTimeModel> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800000;
        }
        return true;
    }

    public final boolean onChangeErrorMessage(MutableLiveData<String> observable, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000000;
        }
        return true;
    }

    /**
     * Reports pending work when any bit of this binding is set, or when the included card binding
     * has pending changes of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock; the child binding guards its own state.
        if (this.scoreView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any finer bits are dropped. That is safe
            // because 0x20000000 alone matches every mask in executeBindings and forces every
            // block to run.
            this.mDirtyFlags = 0x20000000;
        }
        // Also invalidates the included card, so its own expressions rerun on the next pass.
        this.scoreView.invalidateAll();
        requestRebind();
    }


    /**
     * Dismisses the promo on the current promo model; when no model is set, nothing happens. The
     * int argument is not read, and the Kotlin Unit result is returned as null.
     */
    @Override
    public final kotlin.Unit invokeOnPromoAction(int i) {
        PromoViewModel promoViewModel = this.promoViewModel;
        if (promoViewModel != null) {
            promoViewModel.dismissPromo();
        }
        return null;
    }

    /**
     * Opens the promo on the current promo model. The field is read at call time, so a later
     * setPromoModel takes effect without rebinding the listener.
     */
    @Override
    public final void invokeOnViewClick(int i, View view) {
        PromoViewModel promoViewModel = this.promoViewModel;
        if (promoViewModel != null) {
                promoViewModel.openPromo();
        }
    }


    /**
     * Passes the clicked object to the current audio model's attachPlayerView. Both branches
     * return null, so a click with no model set is ignored.
     */
    @Override
    public final kotlin.Unit invokeOnItemClick(int i, Object obj) {
        AudioViewModel activeAudioViewModel = this.audioViewModel;
        if (activeAudioViewModel != null) {
            activeAudioViewModel.attachPlayerView(obj);
            return null;
        }
        return null;
    }

    @Override
    public void executeBindings() {
        long j;
        // Snapshot and clear under the lock. A change that arrives while this method runs sets a
        // new bit and triggers another pass, so it is not lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The view models are read once into locals. A null model makes every read below yield
        // null, and updateLiveDataRegistration given null drops the old observer for that slot.
        ActiveAudioButtonsViewModel activeAudioButtonsViewModel = this.pollViewModel;
        AudioViewModel activeAudioViewModel = this.audioViewModel;
        WarningBannerViewModel warningBannerViewModel = this.upNextViewModel;
        PromoViewModel promoViewModel = this.promoViewModel;

        // Bit 0x20000000 is set by invalidateAll, the other high bits by the variable setters,
        // the low bits by the observed fields of each variable.
        Boolean buttonStyle = null;
        Integer secondaryTextRes = null;
        Integer primaryTextRes = null;
        Integer primaryImageRes = null;
        Integer secondaryTextIconRes = null;
        Integer tertiaryTextRes = null;
        Integer tertiaryImageRes = null;
        // The outer mask is the OR of the seven inner masks, so the whole poll block is skipped
        // when none of its bits is set. For example, with only 0x400 set, this test passes and
        // only the 0x22000400 branch runs.
        if ((j & 0x220986a0L) != 0) {
            if ((j & 0x22000020L) != 0) {
                LiveData data = activeAudioButtonsViewModel != null ? activeAudioButtonsViewModel.getButtonStyle() : null;
                // Observes this LiveData under slot 5, replacing any earlier one, so a later value
                // change sets bit 0x20 through onFieldChange.
                updateLiveDataRegistration(5, data);
                // A null model, LiveData or value leaves buttonStyle null, and that null goes
                // straight to the three setStyle calls.
                buttonStyle = data != null ? (Boolean) data.getValue() : null;
            }
            if ((j & 0x22000080L) != 0) {
                LiveData data = activeAudioButtonsViewModel != null ? activeAudioButtonsViewModel.getSecondaryTextRes() : null;
                updateLiveDataRegistration(7, data);
                secondaryTextRes = data != null ? (Integer) data.getValue() : null;
            }
            if ((j & 0x22000200L) != 0) {
                LiveData data = activeAudioButtonsViewModel != null ? activeAudioButtonsViewModel.getPrimaryTextRes() : null;
                updateLiveDataRegistration(9, data);
                primaryTextRes = data != null ? (Integer) data.getValue() : null;
            }
            if ((j & 0x22000400L) != 0) {
                LiveData data = activeAudioButtonsViewModel != null ? activeAudioButtonsViewModel.getPrimaryImageRes() : null;
                updateLiveDataRegistration(10, data);
                primaryImageRes = data != null ? (Integer) data.getValue() : null;
            }
            if ((j & 0x22008000L) != 0) {
                LiveData data = activeAudioButtonsViewModel != null ? activeAudioButtonsViewModel.getSecondaryTextIconRes() : null;
                updateLiveDataRegistration(15, data);
                secondaryTextIconRes = data != null ? (Integer) data.getValue() : null;
            }
            if ((j & 0x22010000L) != 0) {
                LiveData data = activeAudioButtonsViewModel != null ? activeAudioButtonsViewModel.getTertiaryTextRes() : null;
                updateLiveDataRegistration(16, data);
                tertiaryTextRes = data != null ? (Integer) data.getValue() : null;
            }
            if ((j & 0x22080000L) != 0) {
                LiveData data = activeAudioButtonsViewModel != null ? activeAudioButtonsViewModel.getTertiaryImageRes() : null;
                updateLiveDataRegistration(19, data);
                tertiaryImageRes = data != null ? (Integer) data.getValue() : null;
            }
        }

        // These locals keep their defaults when their branch does not run. Each view write below
        // uses the same mask as its read, so a default is never written to a view by mistake.
        String subtitle = null;
        String title = null;
        Integer downloadProgress = null;
        boolean compact = false;
        StreamProgressModel streamProgressModel = null;
        String label = null;
        Boolean hasNavigationActions = null;
        boolean playbackFlag = false;
        Boolean isAudioPlaying = null;
        Boolean isAudioLive = null;
        PodcastProgressTimeModel podcastProgressTimeModel = null;
        String errorMessage = null;
        // The audio block covers eleven values from twelve observed slots, and its outer mask is
        // the OR of those branches' masks.
        if ((j & 0x2592781dL) != 0) {
            // Subtitle (slot 0, bit 0x1) and title (slot 12, bit 0x1000) share one branch because
            // bindTitles takes both. A change to either re-reads both.
            if ((j & 0x24001001L) != 0) {
                LiveData subtitleData = activeAudioViewModel != null ? activeAudioViewModel.getSubtitle() : null;
                LiveData titleData = activeAudioViewModel != null ? activeAudioViewModel.getTitle() : null;
                updateLiveDataRegistration(0, subtitleData);
                updateLiveDataRegistration(12, titleData);
                subtitle = subtitleData != null ? (String) subtitleData.getValue() : null;
                title = titleData != null ? (String) titleData.getValue() : null;
            }
            if ((j & 0x24000004L) != 0) {
                LiveData data = activeAudioViewModel != null ? activeAudioViewModel.getDownloadProgress() : null;
                updateLiveDataRegistration(2, data);
                downloadProgress = data != null ? (Integer) data.getValue() : null;
            }
            if ((j & 0x24000008L) != 0) {
                LiveData data = activeAudioViewModel != null ? activeAudioViewModel.getCompactMode() : null;
                updateLiveDataRegistration(3, data);
                // safeUnbox turns a null model, LiveData or value into false, so compact mode
                // stays off until a value arrives.
                compact = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            }
            if ((j & 0x24000010L) != 0) {
                LiveData data = activeAudioViewModel != null ? activeAudioViewModel.getStreamProgress() : null;
                updateLiveDataRegistration(4, data);
                streamProgressModel = data != null ? (StreamProgressModel) data.getValue() : null;
            }
            if ((j & 0x24000800L) != 0) {
                LiveData data = activeAudioViewModel != null ? activeAudioViewModel.getLabel() : null;
                updateLiveDataRegistration(11, data);
                label = data != null ? (String) data.getValue() : null;
            }
            if ((j & 0x24002000L) != 0) {
                LiveData data = activeAudioViewModel != null ? activeAudioViewModel.getHasNavigationActions() : null;
                updateLiveDataRegistration(13, data);
                hasNavigationActions = data != null ? (Boolean) data.getValue() : null;
            }
            if ((j & 0x24004000L) != 0) {
                LiveData data = activeAudioViewModel != null ? activeAudioViewModel.getPlaybackFlag() : null;
                updateLiveDataRegistration(14, data);
                playbackFlag = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            }
            if ((j & 0x24020000L) != 0) {
                LiveData data = activeAudioViewModel != null ? activeAudioViewModel.getIsAudioPlaying() : null;
                updateLiveDataRegistration(17, data);
                isAudioPlaying = data != null ? (Boolean) data.getValue() : null;
            }
            if ((j & 0x24100000L) != 0) {
                LiveData data = activeAudioViewModel != null ? activeAudioViewModel.getIsAudioLive() : null;
                updateLiveDataRegistration(20, data);
                isAudioLive = data != null ? (Boolean) data.getValue() : null;
            }
            if ((j & 0x24800000L) != 0) {
                LiveData data = activeAudioViewModel != null ? activeAudioViewModel.getPodcastProgress() : null;
                updateLiveDataRegistration(23, data);
                podcastProgressTimeModel = data != null ? (PodcastProgressTimeModel) data.getValue() : null;
            }
            if ((j & 0x25000000L) != 0) {
                LiveData data = activeAudioViewModel != null ? activeAudioViewModel.getErrorMessage() : null;
                updateLiveDataRegistration(24, data);
                errorMessage = data != null ? (String) data.getValue() : null;
            }
        }

        String bannerTitle = null;
        int bannerVisibility = 0;
        int bannerBackgroundColor = 0;
        String bannerSubtitle = null;
        // Banner values are read into locals here, mirroring the poll and audio blocks, with one
        // observed slot per value.
        if ((j & 0x28240042L) != 0) {
            if ((j & 0x28000002L) != 0) {
                LiveData data = warningBannerViewModel != null ? warningBannerViewModel.getTitle() : null;
                updateLiveDataRegistration(1, data);
                bannerTitle = data != null ? (String) data.getValue() : null;
            }
            if ((j & 0x28000040L) != 0) {
                LiveData data = warningBannerViewModel != null ? warningBannerViewModel.getVisibility() : null;
                updateLiveDataRegistration(6, data);
                // A null visibility unboxes to 0, which is View.VISIBLE, so the card shows while
                // its model or value is missing.
                bannerVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            }
            if ((j & 0x28040000L) != 0) {
                LiveData data = warningBannerViewModel != null ? warningBannerViewModel.getBackgroundColor() : null;
                updateLiveDataRegistration(18, data);
                // A null color unboxes to 0, a fully transparent ARGB value.
                bannerBackgroundColor = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            }
            if ((j & 0x28200000L) != 0) {
                LiveData data = warningBannerViewModel != null ? warningBannerViewModel.getSubtitle() : null;
                updateLiveDataRegistration(21, data);
                bannerSubtitle = data != null ? (String) data.getValue() : null;
            }
        }

        // Masks bit 22 (the promo LiveData), the promo setter bit and the full-rebind bit. It is
        // kept in a local because it guards both the read and setPromoModel.
        long promoFlags = j & 0x30400000L;
        PromoEntity promoEntity = null;
        if (promoFlags != 0) {
            LiveData data = promoViewModel != null ? promoViewModel.getPromo() : null;
            updateLiveDataRegistration(22, data);
            promoEntity = data != null ? (PromoEntity) data.getValue() : null;
        }

        // Listeners are attached only on a full rebind, which the constructor triggers. They stay
        // in place across later passes because they read the current models when invoked.
        if ((j & 0x20000000L) != 0) {
            this.promoView.setOnClickListener(this.clickListener);
            this.promoView.setOnClose(this.promoListener);
            ActiveAudioViewBindingsKt.bindController(this.activeAudioView, this.sheetListener);
        }
        // A null PromoEntity is passed through when no promo model or value is set.
        if (promoFlags != 0) {
            this.promoView.setPromoModel(promoEntity);
        }
        // Visibility and background color come from separate slots, 6 and 18, so a color change
        // does not rewrite visibility.
        if ((j & 0x28000040L) != 0) {
            this.cardView.setVisibility(bannerVisibility);
        }
        if ((j & 0x28040000L) != 0) {
            this.cardView.setCardBackgroundColor(bannerBackgroundColor);
        }
        if ((j & 0x28000002L) != 0) {
            BindingAdapters.bindText(this.titleText, bannerTitle);
        }
        if ((j & 0x28200000L) != 0) {
            BindingAdapters.bindText(this.subtitleText, bannerSubtitle);
        }
        if ((j & 0x22000400L) != 0) {
            this.primarySponsoredButton.setImageRes(primaryImageRes);
        }
        // One style value drives all three sponsored buttons.
        if ((j & 0x22000020L) != 0) {
            this.primarySponsoredButton.setStyle(buttonStyle);
            this.secondarySponsoredButton.setStyle(buttonStyle);
            this.tertiarySponsoredButton.setStyle(buttonStyle);
        }
        if ((j & 0x22000200L) != 0) {
            this.primarySponsoredButton.setTextRes(primaryTextRes);
        }
        if ((j & 0x22008000L) != 0) {
            this.secondarySponsoredButton.setTextIconRes(secondaryTextIconRes);
        }
        if ((j & 0x22000080L) != 0) {
            this.secondarySponsoredButton.setTextRes(secondaryTextRes);
        }
        if ((j & 0x22080000L) != 0) {
            this.tertiarySponsoredButton.setImageRes(tertiaryImageRes);
        }
        if ((j & 0x22010000L) != 0) {
            this.tertiarySponsoredButton.setTextRes(tertiaryTextRes);
        }
        if ((j & 0x25000000L) != 0) {
            this.activeAudioView.setErrorMessage(errorMessage);
        }
        if ((j & 0x24000800L) != 0) {
            // The label goes through the component adapter supplied at construction, not through a
            // static helper.
            this.mBindingComponent.getActiveAudioComponentAdapter().bind(this.activeAudioView, label);
        }
        if ((j & 0x24000004L) != 0) {
            ActiveAudioViewBindingsKt.bindDownloadProgress(this.activeAudioView, downloadProgress);
        }
        if ((j & 0x24002000L) != 0) {
            ActiveAudioViewBindingsKt.bindHasNavigationActions(this.activeAudioView, hasNavigationActions);
        }
        if ((j & 0x24000008L) != 0) {
            ActiveAudioViewBindingsKt.bindCompactActiveAudioView(this.activeAudioView, compact);
        }
        if ((j & 0x24100000L) != 0) {
            ActiveAudioViewBindingsKt.bindIsAudioLive(this.activeAudioView, isAudioLive);
        }
        if ((j & 0x24020000L) != 0) {
            ActiveAudioViewBindingsKt.bindIsAudioPlaying(this.activeAudioView, isAudioPlaying);
        }
        if ((j & 0x24004000L) != 0) {
            ActiveAudioViewBindingsKt.bindPlaybackFlag(this.activeAudioView, playbackFlag);
        }
        if ((j & 0x24800000L) != 0) {
            ActiveAudioViewBindingsKt.bindPodcastProgress(this.activeAudioView, podcastProgressTimeModel);
        }
        if ((j & 0x24000010L) != 0) {
            ActiveAudioViewBindingsKt.bindStreamProgress(this.activeAudioView, streamProgressModel);
        }
        // The third argument is always null here, so only title and subtitle reach bindTitles.
        if ((j & 0x24001001L) != 0) {
            ActiveAudioViewBindingsKt.bindTitles(this.activeAudioView, title, subtitle, null);
        }
        // Runs the included card's pending bindings last, after this layout's views are updated,
        // on every pass regardless of j.
        ViewDataBinding.executeBindingsOn(this.scoreView);
    }
}
