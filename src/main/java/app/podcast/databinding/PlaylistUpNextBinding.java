/*
 * Binds a playlist up-next layout to an ActiveAudioViewModel using thirteen observed slots and an
 * included location-warning layout. Slot 0 belongs to the include, and slots 1 to 12 hold LiveData
 * registered in executeBindings. Each change sets one bit in mDirtyFlags, and executeBindings
 * re-reads only the groups those bits hit before pushing values into activeAudioView. Bit 0x4000,
 * set by invalidateAll, is in every group mask. The included warningInclude binding is
 * invalidated, checked for pending work and executed alongside this one.
 */
package app.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.audio3.ActiveAudioViewModel;
import app.constants.AudioBindingIds;
import app.constants.Constants;
import app.constants.ViewIds;
import app.playback2.ActiveAudioImageBinder;

import callback.ViewCallbacks;

import com.lormeria.bardeen.core.ui.ads.BaseAdView;
import com.lormeria.bardeen.feature.telvilia.ui.compose.playlist.ViewPlaylistUpNextComposeView;
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel;
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel;
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Extends PlaylistUpNextComposeBindingBase, which stores ten child views, the included warning
 * binding and the viewModel. This class adds the root layout, the callback and the dirty-bit
 * logic.
 */
public class PlaylistUpNextBinding extends PlaylistUpNextComposeBindingBase implements ViewCallbacks.CallbackHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the same 12 slots that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The container at slot 2 (infoLayout) includes view_location_warning, and that layout's
        // binding goes into slot 3, which becomes warningInclude.
        sIncludes.setIncludes(2, new String[]{"view_location_warning"}, new int[]{3}, new int[]{AudioBindingIds.warningInclude});
        // Slots 4 to 11 are found by view id. Slots 0 to 3 (root, activeAudioView, infoLayout and
        // the include) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardView, 4);
        sViewsWithIds.put(ViewIds.scrollView, 5);
        sViewsWithIds.put(ViewIds.footerLayout, 6);
        sViewsWithIds.put(ViewIds.controlsLayout, 7);
        sViewsWithIds.put(ViewIds.secondaryButton, 8);
        sViewsWithIds.put(ViewIds.playButton, 9);
        sViewsWithIds.put(ViewIds.playlistUpNextView, 10);
        sViewsWithIds.put(ViewIds.adView, 11);
    }
    // dirty flags
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    // listeners
    public final Function1 callback;

    /**
     * Maps 12 slots (0 to 11), including the include's binding at slot 3, then delegates to the
     * array constructor.
     */
    public PlaylistUpNextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    /**
     * A local field count of 13 covers slot 0 for the include and slots 1 to 12 for LiveData. The
     * casts must stay in step with the slot numbers in sIncludes and sViewsWithIds.
     */
    public PlaylistUpNextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
                , (BaseAdView) bindings[11]
                , (LinearLayout) bindings[7]
                , (AppCompatButton) bindings[9]
                , (LinearLayout) bindings[2]
                , (ViewLocationWarningBinding) bindings[3]
                , (AppCompatButton) bindings[8]
                , (NestedScrollView) bindings[5]
                , (LinearLayout) bindings[6]
                , (ViewActiveAudio) bindings[1]
                , (MaterialCardView) bindings[4]
                , (ViewPlaylistUpNextComposeView) bindings[10]
        );
        // Construction fails here when no DataBindingComponent was supplied, and executeBindings
        // depends on mBindingComponent for the streamUrl text.
        ensureBindingComponentIsNotNull(ActiveAudioImageBinder.class);
        this.infoLayout.setTag(null);
        // Registers warningInclude as a child of this binding, so rebind requests from the include
        // are routed through this binding.
        this.setContainedBinding(this.warningInclude);
        this.activeAudioView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        callback = new ViewCallbacks(this, 1);
        // Replaces the initial all-ones flags with bit 0x4000, invalidates the include and
        // requests a rebind. The first pass therefore reads every group and wires the callback.
        invalidateAll();
    }

    /**
     * Slots are assigned by executeBindings: 0 warningInclude, 1 streamProgress, 2 position, 3
     * subtitle, 4 streamUrl, 5 enabled, 6 controlsVisible, 7 title, 8 isPlaying, 9
     * podcastProgress, 10 isLoading, 11 isCollapsed, 12 errorMessage. The handler is chosen by
     * slot number alone, so slot 8 (isPlaying) goes to onChangeHasItems. A true result makes the
     * library schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeWarningInclude((app.podcast.databinding.ViewLocationWarningBinding) object, fieldId);
            }
            case 1: {
                return onChangeStreamModel((MutableLiveData<StreamProgressModel>) object, fieldId);
            }
            case 2: {
                return onChangeCurrentPosition((MutableLiveData<Integer>) object, fieldId);
            }
            case 3: {
                return onChangeTitleText((MutableLiveData<String>) object, fieldId);
            }
            case 4: {
                return onChangeStreamUrl((MutableLiveData<String>) object, fieldId);
            }
            case 5: {
                return onChangeIsPlayingFlag((MutableLiveData<Boolean>) object, fieldId);
            }
            case 6: {
                return onChangeIsExpanded((MutableLiveData<Boolean>) object, fieldId);
            }
            case 7: {
                return onChangeSubtitleText((MutableLiveData<String>) object, fieldId);
            }
            case 8: {
                return onChangeHasItems((MutableLiveData<Boolean>) object, fieldId);
            }
            case 9: {
                return onChangeProgressModel((MutableLiveData<PodcastProgressTimeModel>) object, fieldId);
            }
            case 10: {
                return onChangeIsLooping((MutableLiveData<Boolean>) object, fieldId);
            }
            case 11: {
                return onChangeShowWarning((MutableLiveData<Boolean>) object, fieldId);
            }
            case 12: {
                return onChangeErrorText((MutableLiveData<String>) object, fieldId);
            }
        }
        // A slot outside 0 to 12 reports no change, so no rebind is scheduled.
        return false;
    }

    /**
     * Slot 0 (warningInclude) sets bit 0x1, which lies outside 0x7ffe and outside every group
     * mask. A pass with only this bit skips all reads and writes here and reaches only
     * executeBindingsOn(warningInclude).
     */
    public final boolean onChangeWarningInclude(ViewLocationWarningBinding WarningInclude, int fieldId) {
        // Only a change reported with field id Constants.zero marks the binding dirty. This holds
        // for every handler below; other ids return false.
        if (fieldId == Constants.zero) {
            // This lock is shared with executeBindings, which swaps the flags out under it, so a
            // bit set during a pass survives for the next one.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 (position) sets bit 0x4, mask 0x6004, which drives bindDownloadProgress.
     */
    public final boolean onChangeCurrentPosition(MutableLiveData<Integer> ViewModelCurrentPosition, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12 (errorMessage) sets bit 0x1000, mask 0x7000, which drives setErrorMessage.
     */
    public final boolean onChangeErrorText(MutableLiveData<String> ViewModelErrorText, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 (isCollapsed) sets bit 0x800, mask 0x6800, which drives bindHasNavigationActions.
     */
    public final boolean onChangeShowWarning(MutableLiveData<Boolean> ViewModelShowWarning, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 (controlsVisible) sets bit 0x40, mask 0x6040, which drives bindIsCollapsed.
     */
    public final boolean onChangeIsExpanded(MutableLiveData<Boolean> ViewModelIsExpanded, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 (isLoading) sets bit 0x400, mask 0x6400, which drives bindIsAudioLive.
     */
    public final boolean onChangeIsLooping(MutableLiveData<Boolean> ViewModelIsLooping, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 (enabled) sets bit 0x20, mask 0x6020, which drives bindPlaybackFlag.
     */
    public final boolean onChangeIsPlayingFlag(MutableLiveData<Boolean> ViewModelIsPlaying, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 (isPlaying) sets bit 0x100, mask 0x6100, which drives bindIsAudioPlaying.
     */
    public final boolean onChangeHasItems(MutableLiveData<Boolean> ViewModelHasItems, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 (podcastProgress) sets bit 0x200, mask 0x6200, which drives bindPodcastProgress.
     */
    public final boolean onChangeProgressModel(MutableLiveData<PodcastProgressTimeModel> ViewModelProgressModel, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 (streamProgress) sets bit 0x2, mask 0x6002, which drives bindStreamProgress.
     */
    public final boolean onChangeStreamModel(MutableLiveData<StreamProgressModel> ViewModelStreamModel, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 (streamUrl) sets bit 0x10, mask 0x6010, which drives the setText call on
     * activeAudioView.
     */
    public final boolean onChangeStreamUrl(MutableLiveData<String> ViewModelStreamUrl, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 (subtitle) sets bit 0x8, which lies in mask 0x6088, shared with slot 7.
     */
    public final boolean onChangeTitleText(MutableLiveData<String> ViewModelTitleText, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 (title) sets bit 0x80, which lies in mask 0x6088 alongside slot 3, so either change
     * re-reads both.
     */
    public final boolean onChangeSubtitleText(MutableLiveData<String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Hands object to the current view model's attachPlayerView. With no view model set, the call
     * is dropped. fieldId is ignored and the result is always null.
     */
    @Override
    public final Unit setBindingObject(int fieldId, Object object) {
        ActiveAudioViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.attachPlayerView(object);
        }
        return null;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. Bits set by onChange calls while this
        // pass runs then stay for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These two are primitives that default to false, unlike the other read values, which stay
        // null when not read. They feed bindIsCollapsed and bindPlaybackFlag.
        boolean viewModelControlsVisibleGet = false;
        boolean viewModelEnabledGet = false;
        // The view model is read once. If it is null, every LiveData local stays null, each slot
        // below is unregistered, and null or false is bound.
        app.audio3.ActiveAudioViewModel viewModel = this.viewModel;
        java.lang.String viewModelSubtitleTextGet = null;
        com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel viewModelStreamModelGet = null;
        java.lang.Boolean viewModelIsLoadingGet = null;
        java.lang.Boolean viewModelIsCollapsedGet = null;
        androidx.lifecycle.LiveData<com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel> viewModelStreamProgress = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentPosition = null;
        java.lang.Integer viewModelCurrentPositionGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelControlsVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelStreamUrlGet = null;
        java.lang.String viewModelTitleTextGet = null;
        java.lang.String viewModelErrorMessageGet = null;
        java.lang.Boolean viewModelIsPlayingGet = null;
        com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel viewModelProgressModelGet = null;
        androidx.lifecycle.LiveData<com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel> viewModelPodcastProgress = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPlaying = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStreamUrl = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCollapsed = null;

        // 0x7ffe covers bits 0x2 through 0x4000, every bit except slot 0's. For example, a
        // position change sets 0x4. That bit passes this check and hits only mask 0x6004, so just
        // the position group is re-read and just bindDownloadProgress runs.
        if ((dirtyFlags & 0x7ffeL) != 0) {


            // Each group mask is the property's own bit plus 0x6000. The errorMessage mask 0x7000
            // follows the same pattern with bit 0x1000. Bit 0x4000 from invalidateAll therefore
            // brings every group in.
            if ((dirtyFlags & 0x6002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.streamProgress
                    viewModelStreamProgress = viewModel.getStreamProgress();
                }
                // Points slot 1's observer at the LiveData just fetched. A different instance
                // replaces the old registration, and null removes it.
                updateLiveDataRegistration(1, viewModelStreamProgress);


                if (viewModelStreamProgress != null) {
                    // read viewModel.streamProgress.getValue()
                    viewModelStreamModelGet = viewModelStreamProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.position
                    viewModelCurrentPosition = viewModel.getPosition();
                }
                updateLiveDataRegistration(2, viewModelCurrentPosition);


                if (viewModelCurrentPosition != null) {
                    // read viewModel.position.getValue()
                    viewModelCurrentPositionGet = viewModelCurrentPosition.getValue();
                }
            }
            // Subtitle and title share a group because bindTitles takes both. A bit from either
            // slot 3 or slot 7 re-reads both values.
            if ((dirtyFlags & 0x6088L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(3, viewModelSubtitle);
                // The registration slots here (3 and 7) must stay the same as the slots
                // onFieldChange routes to the 0x8 and 0x80 handlers.
                updateLiveDataRegistration(7, viewModelTitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleTextGet = viewModelSubtitle.getValue();
                }


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleTextGet = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.streamUrl
                    viewModelStreamUrl = viewModel.getStreamUrl();
                }
                updateLiveDataRegistration(4, viewModelStreamUrl);


                if (viewModelStreamUrl != null) {
                    // read viewModel.streamUrl.getValue()
                    viewModelStreamUrlGet = viewModelStreamUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                updateLiveDataRegistration(5, viewModelEnabled);


                // read viewModel.enabled.getValue(), unboxed to false when missing
                viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.controlsVisible
                    viewModelControlsVisible = viewModel.getControlsVisible();
                }
                updateLiveDataRegistration(6, viewModelControlsVisible);


                // read viewModel.controlsVisible.getValue(), unboxed to false when missing
                viewModelControlsVisibleGet = ViewDataBinding.safeUnbox(viewModelControlsVisible != null ? viewModelControlsVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPlaying
                    viewModelIsPlaying = viewModel.getIsPlaying();
                }
                updateLiveDataRegistration(8, viewModelIsPlaying);


                if (viewModelIsPlaying != null) {
                    // read viewModel.isPlaying.getValue()
                    viewModelIsPlayingGet = viewModelIsPlaying.getValue();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.podcastProgress
                    viewModelPodcastProgress = viewModel.getPodcastProgress();
                }
                updateLiveDataRegistration(9, viewModelPodcastProgress);


                if (viewModelPodcastProgress != null) {
                    // read viewModel.podcastProgress.getValue()
                    viewModelProgressModelGet = viewModelPodcastProgress.getValue();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getIsLoading();
                }
                updateLiveDataRegistration(10, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelIsLoadingGet = viewModelIsLoading.getValue();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCollapsed
                    viewModelIsCollapsed = viewModel.getIsCollapsed();
                }
                updateLiveDataRegistration(11, viewModelIsCollapsed);


                if (viewModelIsCollapsed != null) {
                    // read viewModel.isCollapsed.getValue()
                    viewModelIsCollapsedGet = viewModelIsCollapsed.getValue();
                }
            }
            // The error text is read in its own group because it is bound through setErrorMessage,
            // not through bindTitles.
            if ((dirtyFlags & 0x7000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(12, viewModelErrorMessage);


                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.getValue()
                    viewModelErrorMessageGet = viewModelErrorMessage.getValue();
                }
            }
        }
        // Write phase: each call checks the same mask as its read group, so a value that was not
        // re-read in this pass is never pushed to the view.
        if ((dirtyFlags & 0x7000L) != 0) {

            this.activeAudioView.setErrorMessage(viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.mBindingComponent.a().setText(this.activeAudioView, viewModelStreamUrlGet);
        }
        // Only bit 0x4000 attaches the controller callback. This happens after invalidateAll, not
        // on ordinary property changes.
        if ((dirtyFlags & 0x4000L) != 0) {

            app.playback2.ActiveAudioViewBindingsKt.bindController(this.activeAudioView, this.callback);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            app.playback2.ActiveAudioViewBindingsKt.bindDownloadProgress(this.activeAudioView, viewModelCurrentPositionGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            app.playback2.ActiveAudioViewBindingsKt.bindHasNavigationActions(this.activeAudioView, viewModelIsCollapsedGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // bindIsCollapsed receives the unboxed controlsVisible value, which is false when
            // there is no view model or no value.
            app.playback2.ActiveAudioViewBindingsKt.bindIsCollapsed(this.activeAudioView, viewModelControlsVisibleGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            app.playback2.ActiveAudioViewBindingsKt.bindIsAudioLive(this.activeAudioView, viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            app.playback2.ActiveAudioViewBindingsKt.bindIsAudioPlaying(this.activeAudioView, viewModelIsPlayingGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            app.playback2.ActiveAudioViewBindingsKt.bindPlaybackFlag(this.activeAudioView, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            app.playback2.ActiveAudioViewBindingsKt.bindPodcastProgress(this.activeAudioView, viewModelProgressModelGet);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            app.playback2.ActiveAudioViewBindingsKt.bindStreamProgress(this.activeAudioView, viewModelStreamModelGet);
        }
        if ((dirtyFlags & 0x6088L) != 0) {

            // The third argument of bindTitles is null here; the error text reaches the view
            // through setErrorMessage above.
            app.playback2.ActiveAudioViewBindingsKt.bindTitles(this.activeAudioView, viewModelTitleTextGet, viewModelSubtitleTextGet, null);
        }
        // Runs the include's own pending bindings after this binding's writes, on every pass,
        // including a pass triggered only by bit 0x1.
        executeBindingsOn(warningInclude);
    }

    /**
     * Pending work exists if this binding has any bit set or the include reports pending bindings
     * of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (warningInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigning 0x4000 drops other bits without loss: 0x4000 is in every group mask, and bit 0x1
     * only ever led to executeBindingsOn, which runs on every pass. The include is invalidated
     * before the rebind request so both refresh together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        warningInclude.invalidateAll();
        requestRebind();
    }

}
