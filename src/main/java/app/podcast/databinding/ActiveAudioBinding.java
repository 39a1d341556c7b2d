/*
 * Binds an active-audio card layout to an ActiveAudioViewModel through data binding. Nine LiveData
 * properties of the view model are observed in local field slots 0 to 8. When one of them changes,
 * onFieldChange routes the slot to an onChange method, which sets one bit in mDirtyFlags, and the
 * library then schedules executeBindings. executeBindings takes and clears the bits, re-reads only
 * the groups whose masks those bits hit, and pushes the values into activeAudioView through the
 * ActiveAudioViewBindingsKt helpers. Bit 0x400, set by invalidateAll, is part of every mask, so a
 * full invalidation refreshes every group and also attaches the controller callback.
 */
package app.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.audio3.ActiveAudioViewModel;
import app.constants.Constants;
import app.constants.ViewIds;
import app.playback2.ActiveAudioImageBinder;

import callback.ViewCallbacks;

import com.lormeria.bardeen.core.ui.ads.BaseAdView;
import com.lormeria.bardeen.feature.telvilia.ui.playlist.ViewPlaylistUpNext;
import com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel;
import com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel;
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Extends ActiveAudioBindingBase, which receives the eleven mapped child views from the
 * constructor and supplies activeAudioView and viewModel. This class adds only the root cardView,
 * the callback and the dirty-bit bookkeeping.
 */
public class ActiveAudioBinding extends ActiveAudioBindingBase implements ViewCallbacks.CallbackHandler {

    /**
     * The layout has no included layouts, so mapBindings is given null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slots 0 and 1 (the root card and
     * activeAudioView) are not listed here, and the constructor clears their tags after mapping.
     */
    public static final SparseIntArray sViewsWithIds
            = new SparseIntArray();

    static {
        // Slot numbers must match the casts in the array constructor; for example, slot 2 is read
        // back as the ImageView and slot 9 as the ComposeView.
        sViewsWithIds.put(ViewIds.imageView, 2);
        sViewsWithIds.put(ViewIds.titleView, 3);
        sViewsWithIds.put(ViewIds.playlistUpNextView, 4);
        sViewsWithIds.put(ViewIds.adView, 5);
        sViewsWithIds.put(ViewIds.infoLayout, 6);
        sViewsWithIds.put(ViewIds.secondaryButton, 7);
        sViewsWithIds.put(ViewIds.playButton, 8);
        sViewsWithIds.put(ViewIds.composeView, 9);
        sViewsWithIds.put(ViewIds.positiveButton, 10);
        sViewsWithIds.put(ViewIds.negativeButton, 11);
    }
    // dirty flags
    public long mDirtyFlags = -1L;
    // views
    public final MaterialCardView cardView;
    // listeners
    public final Function1 callback;

    /**
     * Builds a bindings array of 12 slots (0 to 11) from the inflated root using sViewsWithIds,
     * then delegates to the array constructor.
     */
    public ActiveAudioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }
    /**
     * Passes 9 as the local field count, one for each LiveData slot that onFieldChange handles.
     * The casts take views from fixed slots, so any change to the layout's id map needs the same
     * change here.
     */
    public ActiveAudioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (TextView) bindings[3]
                , (BaseAdView) bindings[5]
                , (AppCompatButton) bindings[8]
                , (Button) bindings[11]
                , (Button) bindings[10]
                , (AppCompatButton) bindings[7]
                , (ViewActiveAudio) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[6]
                , (ViewPlaylistUpNext) bindings[4]
                , (ComposeView) bindings[9]
        );
        // Construction fails here when no DataBindingComponent was supplied, and executeBindings
        // depends on mBindingComponent for the streamUrl text.
        ensureBindingComponentIsNotNull(ActiveAudioImageBinder.class);
        this.activeAudioView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        // Stores this binding on the root view, so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        callback = new ViewCallbacks(this, 1);
        // Sets only bit 0x400 and requests a rebind, replacing the all-ones initial value of
        // mDirtyFlags. The first executeBindings therefore reads every group and wires the
        // callback.
        invalidateAll();
    }

    /**
     * Called by the library when the observed object in slot localFieldId changes; a true result
     * makes the library schedule a rebind. Slots are assigned by the updateLiveDataRegistration
     * calls in executeBindings: 0 isLoading, 1 streamProgress, 2 subtitle, 3 streamUrl, 4 title, 5
     * isPlaying, 6 podcastProgress, 7 isCollapsed, 8 errorMessage. The handler is chosen by slot
     * number alone, so slot 4 (title) goes to onChangeTimeText.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeStreamModel((MutableLiveData<StreamProgressModel>) object, fieldId);
            }
            case 2: {
                return onChangeDurationText((MutableLiveData<String>) object, fieldId);
            }
            case 3: {
                return onChangeTitleText((MutableLiveData<String>) object, fieldId);
            }
            case 4: {
                return onChangeTimeText((MutableLiveData<String>) object, fieldId);
            }
            case 5: {
                return onChangeIsEnabled((MutableLiveData<Boolean>) object, fieldId);
            }
            case 6: {
                return onChangeProgressModel((MutableLiveData<PodcastProgressTimeModel>) object, fieldId);
            }
            case 7: {
                return onChangeIsCollapsed((MutableLiveData<Boolean>) object, fieldId);
            }
            case 8: {
                return onChangeSubtitleText((MutableLiveData<String>) object, fieldId);
            }
        }
        // A slot outside 0 to 8 reports no change, so no rebind is scheduled.
        return false;
    }
    /**
     * Slot 8 (errorMessage) sets bit 0x100, which is part of mask 0x714. The next pass re-reads
     * subtitle, title and errorMessage and calls bindTitles.
     */
    public final boolean onChangeSubtitleText(MutableLiveData<String> ViewModelsubtitleText, int fieldId) {
        // Only a change reported with field id Constants.zero marks the binding dirty. Any other
        // id returns false and leaves the flags untouched.
        if (fieldId == Constants.zero) {
            // The flag update shares this lock with executeBindings, which swaps the flags out
            // under the same lock, so a bit set during a pass is kept for the next pass.
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (isCollapsed) sets bit 0x80, mask 0x680, which drives bindHasNavigationActions.
     */
    public final boolean onChangeIsCollapsed(MutableLiveData<Boolean> ViewModelisCollapsed, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (streamUrl) sets bit 0x8, mask 0x608, which drives the setText call on
     * activeAudioView.
     */
    public final boolean onChangeTitleText(MutableLiveData<String> ViewModelTitleText, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 (isLoading) sets bit 0x1, mask 0x601, which drives bindIsAudioLive.
     */
    public final boolean onChangeIsLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (isPlaying) sets bit 0x20, mask 0x620, which drives bindIsAudioPlaying.
     */
    public final boolean onChangeIsEnabled(MutableLiveData<Boolean> ViewModelIsEnabled, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (podcastProgress) sets bit 0x40, mask 0x640, which drives bindPodcastProgress.
     */
    public final boolean onChangeProgressModel(MutableLiveData<PodcastProgressTimeModel> ViewModelProgressModel, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (streamProgress) sets bit 0x2, mask 0x602, which drives bindStreamProgress.
     */
    public final boolean onChangeStreamModel(MutableLiveData<StreamProgressModel> ViewModelStreamModel, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (subtitle) sets bit 0x4, which lies in mask 0x714, shared with title and
     * errorMessage.
     */
    public final boolean onChangeDurationText(MutableLiveData<String> ViewModelDurationText, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (title) sets bit 0x10, which also lies in mask 0x714, like slots 2 and 8.
     */
    public final boolean onChangeTimeText(MutableLiveData<String> ViewModelTimeText, int fieldId) {
        if (fieldId == Constants.zero) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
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
        // The flags are copied and cleared under the lock. Bits that onChange calls set while this
        // pass runs then stay for the next pass and are not wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local. If it is null, every LiveData local stays
        // null, the slots below are unregistered, and null values are bound.
        app.audio3.ActiveAudioViewModel viewModel = this.viewModel;
        java.lang.String viewModelSubtitleTextGet = null;
        com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel viewModelStreamModelGet = null;
        java.lang.Boolean viewModelIsCollapsedGet = null;
        java.lang.Boolean viewModelIsLoadingGet = null;
        java.lang.String viewModelErrorMessageGet = null;
        java.lang.String viewModelDurationTextGet = null;
        java.lang.String viewModelTitleTextGet = null;
        com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel viewModelProgressModelGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessage = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPlaying = null;
        java.lang.Boolean viewModelIsPlayingGet = null;
        androidx.lifecycle.LiveData<com.lormeria.fourier.ui.view.activeaudio.StreamProgressModel> viewModelStreamProgress = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasNavigationActions = null;
        androidx.lifecycle.LiveData<com.lormeria.fourier.ui.view.activeaudio.PodcastProgressTimeModel> viewModelPodcastProgress = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelStreamUrl = null;

        // 0x7ff covers bits 0x1 through 0x400. Each read group uses the same mask as the bind call
        // that consumes its values. For example, a title change sets 0x10, which hits only 0x714,
        // so the three title-related LiveData are re-read and bindTitles gets fresh values while
        // every other group and bind call is skipped.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is one property bit plus 0x600. Because bit 0x400 from invalidateAll is
            // inside 0x600, a full rebind brings every group in.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.getIsLoading();
                    }
                    // Points slot 0's observer at the LiveData just fetched. A different instance
                    // replaces the old registration, and null removes it.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGet = viewModelIsLoading.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.streamProgress
                        viewModelStreamProgress = viewModel.getStreamProgress();
                    }
                    updateLiveDataRegistration(1, viewModelStreamProgress);


                if (viewModelStreamProgress != null) {
                        // read viewModel.streamProgress.getValue()
                        viewModelStreamModelGet = viewModelStreamProgress.getValue();
                    }
            }
            // One group serves slots 2, 4 and 8 because bindTitles takes subtitle, title and
            // errorMessage together. Any of their bits re-reads all three.
            if ((dirtyFlags & 0x714L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(2, viewModelSubtitle);
                    updateLiveDataRegistration(4, viewModelTitle);
                    updateLiveDataRegistration(8, viewModelErrorMessage);


                if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleTextGet = viewModelSubtitle.getValue();
                    }


                if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleTextGet = viewModelTitle.getValue();
                    }


                if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.getValue()
                        viewModelErrorMessageGet = viewModelErrorMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.streamUrl
                        viewModelStreamUrl = viewModel.getStreamUrl();
                    }
                    updateLiveDataRegistration(3, viewModelStreamUrl);


                // The streamUrl value is kept in viewModelDurationTextGet and later sent to
                // setText.
                if (viewModelStreamUrl != null) {
                        // read viewModel.streamUrl.getValue()
                        viewModelDurationTextGet = viewModelStreamUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPlaying
                        viewModelIsPlaying = viewModel.getIsPlaying();
                    }
                    updateLiveDataRegistration(5, viewModelIsPlaying);


                if (viewModelIsPlaying != null) {
                        // read viewModel.isPlaying.getValue()
                        viewModelIsPlayingGet = viewModelIsPlaying.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.podcastProgress
                        viewModelPodcastProgress = viewModel.getPodcastProgress();
                    }
                    updateLiveDataRegistration(6, viewModelPodcastProgress);


                if (viewModelPodcastProgress != null) {
                        // read viewModel.podcastProgress.getValue()
                        viewModelProgressModelGet = viewModelPodcastProgress.getValue();
                    }
            }
            // The isCollapsed LiveData is held in viewModelHasNavigationActions, and its value
            // feeds bindHasNavigationActions.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCollapsed
                        viewModelHasNavigationActions = viewModel.getIsCollapsed();
                    }
                    updateLiveDataRegistration(7, viewModelHasNavigationActions);


                if (viewModelHasNavigationActions != null) {
                        // read viewModel.isCollapsed.getValue()
                        viewModelIsCollapsedGet = viewModelHasNavigationActions.getValue();
                    }
            }
        }
        // Write phase: each call checks the same mask as its read group, so a value that was not
        // re-read in this pass (still null) is never pushed to the view.
        if ((dirtyFlags & 0x608L) != 0) {
            this.mBindingComponent.a().setText(this.activeAudioView, viewModelDurationTextGet);
        }
        // Only bit 0x400 attaches the controller callback. This happens after invalidateAll, not
        // on ordinary property changes.
        if ((dirtyFlags & 0x400L) != 0) {
            app.playback2.ActiveAudioViewBindingsKt.bindController(this.activeAudioView, this.callback);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            app.playback2.ActiveAudioViewBindingsKt.bindHasNavigationActions(this.activeAudioView, viewModelIsCollapsedGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            app.playback2.ActiveAudioViewBindingsKt.bindIsAudioLive(this.activeAudioView, viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            app.playback2.ActiveAudioViewBindingsKt.bindIsAudioPlaying(this.activeAudioView, viewModelIsPlayingGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            app.playback2.ActiveAudioViewBindingsKt.bindPodcastProgress(this.activeAudioView, viewModelProgressModelGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            app.playback2.ActiveAudioViewBindingsKt.bindStreamProgress(this.activeAudioView, viewModelStreamModelGet);
        }
        if ((dirtyFlags & 0x714L) != 0) {
            // errorMessage reaches the view as the third argument of bindTitles.
            app.playback2.ActiveAudioViewBindingsKt.bindTitles(this.activeAudioView, viewModelTitleTextGet, viewModelSubtitleTextGet, viewModelErrorMessageGet);
        }
    }
    /**
     * Returns true while any dirty bit is set. There are no included bindings, so nothing else is
     * checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x400 rather than ORing it in, so other pending bits are dropped. Nothing is lost,
     * because 0x400 is in every read and write mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

}
