/*
 * Implements the landing activity binding. The constructor pulls fourteen views and nested
 * bindings out of the inflated tree by slot number, and each later change is recorded as a bit in
 * dirtyFlags and applied in executeBindings. Setting viewModel marks bit 0x400, so the next pass
 * fetches seven LiveData fields from it, registers each under its own local field id and pushes
 * their current values into miniPlayerBar. When one of those values changes, onFieldChange turns
 * local id n into bit 1<<n, so only the matching block reruns. The included toolbar and banner
 * bindings are invalidated, given the lifecycle owner and executed alongside this one.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.playback2.MiniPlayerBindingsKt;
import app.profile.UserProfileViewModel;

import com.lormeria.fourier.player.FourierPlayerState;
import com.evlario.sen.today.ui.FerdinandMiniPlayerViewModel;

public class ActivityLandingBindingImpl extends ActivityLandingBinding  {

    /**
     * Fourteen binding slots. The view in slot 1 hosts the toolbar_custom include, whose binding
     * lands in slot 4, and the view in slot 2 hosts the banner include, bound into slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"toolbar_custom"},
                new int[] {4}, new int[] {com.evlario.sen.R.layout.toolbar_custom});
        sIncludes.setIncludes(2, new String[] {"banner"},
                new int[] {5}, new int[] {com.evlario.sen.R.layout.banner});
        // Views found only by their id get slots 6 to 13, after the six slots taken by the root,
        // the bound views and the two included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evlario.sen.R.id.appBarLayout, 6);
        sViewsWithIds.put(com.evlario.sen.R.id.nav_host_fragment, 7);
        sViewsWithIds.put(com.evlario.sen.R.id.containerBottomBarConstraintLayout, 8);
        sViewsWithIds.put(com.evlario.sen.R.id.lineMiniPlayerBar, 9);
        sViewsWithIds.put(com.evlario.sen.R.id.spacerMiniPlayerBar, 10);
        sViewsWithIds.put(com.evlario.sen.R.id.landingBottomBar, 11);
        sViewsWithIds.put(com.evlario.sen.R.id.konfettiView, 12);
        sViewsWithIds.put(com.evlario.sen.R.id.composeViewLandingActivity, 13);
    }
    /**
     * Taken from slot 1 and held only here, because the base constructor has no parameter for it.
     */
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    /**
     * Pending-change bits, as listed in the mapping at the end of the class; every access after
     * construction holds the lock on this object. The -1L start value is replaced by 2048 when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ActivityLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 14-slot array that the other
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of local field ids, 0 to 8, that onFieldChange and the LiveData
        // registrations in executeBindings use. The casts must follow the slot numbers set up
        // above; slot 0 is the root CoordinatorLayout, and slot 3 is the mini player bar.
        super(bindingComponent, root, 9
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.compose.ui.platform.ComposeView) bindings[13]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (nl.dionsegijn.konfetti.xml.KonfettiView) bindings[12]
            , (app.ui.bindings.ToolbarCustomBinding) bindings[4]
            , (com.lormeria.hall.bottombar.BottomBarView) bindings[11]
            , (android.view.View) bindings[9]
            , (com.lormeria.fourier.ui.view.miniplayer.MiniPlayerBarComposedView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (app.ui.bindings.AdBannerBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[10]
            );
        // Only the views this class binds, or that host an include, have their tags reset to null
        // here. The views found by id keep their tags.
        this.coordinatorLayout.setTag(null);
        // Registers the toolbar binding as contained in this one, so a rebind it requests is
        // scheduled through this binding rather than on its own; the banner gets the same
        // treatment below.
        setContainedBinding(toolbarCustom);
        this.collapsingToolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.miniPlayerBar.setTag(null);
        setContainedBinding(bannerBinding);
        this.containerFrame.setTag(null);
        // Lets this binding be found again from the root view.
        setRootTag(root);
        // Sets bit 11, so the first executeBindings runs every block; each block mask there
        // includes 0x800.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own bits under the lock first, then asks both included bindings. Pending work
        // in either nested layout therefore counts as pending here, even when dirtyFlags is zero.
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        if (toolbarCustom.hasPendingBindings()) {
            return true;
        }
        if (bannerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2048 is bit 11 alone. It replaces the existing bits rather than adding to them,
            // which loses nothing because every block in executeBindings also tests bit 11.
            dirtyFlags = 2048L;
        }
        // Both included bindings are invalidated too, so a full refresh also rebinds the toolbar
        // and the banner completely.
        toolbarCustom.invalidateAll();
        bannerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registered in executeBindings is observed only while a lifecycle owner is set.
        // Without this call, changes to the viewModel's LiveData never reach onFieldChange. The
        // owner is also handed to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarCustom.setLifecycleOwner(lifecycleOwner);
        bannerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler sets bit 1<<localFieldId. For example, local id 4 sets 0x10, the bit
        // executeBindings tests for the playerState LiveData it registered under id 4. Which
        // LiveData sits at each id is fixed by the updateLiveDataRegistration calls, not by the
        // handler names. Unknown ids return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPlaying((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeToolbarCustom((app.ui.bindings.ToolbarCustomBinding) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelState((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeBannerBinding((app.ui.bindings.AdBannerBinding) object, fieldId);
            case 6 :
                return onChangeViewModelSubtitle((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelVisible((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelProgress((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler reacts only to fieldId 0, the whole-object change that LiveData reports.
     * Returning true tells the base class to schedule a rebind; returning false leaves the change
     * ignored. No block in executeBindings tests 0x4, so this bit only keeps hasPendingBindings
     * true until the next pass clears it.
     */
    public final boolean onChangeToolbarCustom(app.ui.bindings.ToolbarCustomBinding ToolbarCustom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 reruns the artist block in executeBindings, whose LiveData is registered under local
     * id 0.
     */
    public final boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the favorite block, whose LiveData is registered under local id 3.
     */
    public final boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reruns the showRetry block, whose LiveData is registered under local id 7.
     */
    public final boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the visible block, whose LiveData is registered under local id 1.
     */
    public final boolean onChangeViewModelPlaying(MutableLiveData<Boolean> ViewModelPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reruns the visibility block and the setVisibility call on the mini player bar.
     */
    public final boolean onChangeViewModelProgress(MutableLiveData<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the playerState block, whose LiveData is registered under local id 4.
     */
    public final boolean onChangeViewModelState(MutableLiveData<FourierPlayerState.PlayerState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reruns the title block, whose LiveData is registered under local id 6.
     */
    public final boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * No block in executeBindings tests 0x20, so the bit only keeps hasPendingBindings true until
     * the next pass. The banner itself refreshes through executeBindingsOn.
     */
    public final boolean onChangeBannerBinding(app.ui.bindings.AdBannerBinding BannerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two variable ids this layout declares. Any other id returns
        // false, and nothing is stored.
        if (generated.BR.viewModel == variableId) {
            setViewModel((FerdinandMiniPlayerViewModel) variable);
            return true;
        } else if (generated.BR.playbackState == variableId) {
            setPlaybackState((UserProfileViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FerdinandMiniPlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Bit 0x400 is part of every block mask. A new viewModel therefore makes the next pass
        // fetch all seven LiveData fields again and move each registration to the new instance, or
        // drop it when the model is null.
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(9);
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // lead to one pass.
        super.requestRebind();
    }
    @Override
    public void setPlaybackState(UserProfileViewModel PlaybackState) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads playbackState.
        this.playbackState = PlaybackState;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every block in this pass uses the same instance even if
        // setViewModel runs meanwhile.
        FerdinandMiniPlayerViewModel viewModel = this.viewModel;
        boolean viewModelVisibleGetValue = false;
        int viewModelVisibilityGetValue = 0;
        LiveData<FourierPlayerState.PlayerState> viewModelPlayerState = null;
        boolean viewModelShowRetry = false;
        LiveData<String> viewModelTitle = null;
        boolean viewModelVisibleAndroidXLifecycleGetValue = false;
        LiveData<Integer> viewModelVisibility = null;
        java.lang.Boolean viewModelVisibleAndroidXLifecycleGetValue1 = null;
        LiveData<String> viewModelArtist1 = null;
        java.lang.Integer viewModelVisibilityGetValue1 = null;
        FourierPlayerState.PlayerState viewModelPlayerStateAndroidXLifecycleGetValue = null;
        java.lang.String viewModelTitleAndroidXLifecycleGetValue = null;
        java.lang.Boolean viewModelFavoriteAndroidXLifecycleGetValue = null;
        LiveData<Boolean> viewModelFavorite = null;
        java.lang.String viewModelArtistAndroidXLifecycleGetValue = null;
        java.lang.Boolean viewModelShowRetryGetValue = null;
        LiveData<Boolean> viewModelVisible = null;
        LiveData<Boolean> viewModelShowRetry1 = null;

        // 0xddb is the union of all seven block masks. Bits 0x4 and 0x20 from the included
        // bindings are not part of it, so on their own they skip this fetch stage.
        if ((dirtyFlags & 0xddbL) != 0) {


            // Each block runs when its own bit, bit 10 (viewModel replaced) or bit 11 (invalidate
            // all) is set; for example, 0xc01 is 0x800|0x400|0x1.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.artist
                        viewModelArtist1 = viewModel.getArtist();
                    }
                    // Registers the artist LiveData under local id 0, replacing any LiveData held
                    // at that id. When the value is null, as with a null viewModel, the old
                    // registration is dropped.
                    updateLiveDataRegistration(0, viewModelArtist1);


                // A null LiveData or a null current value leaves this null, and null is passed on
                // to bindArtist as it is.
                if (viewModelArtist1 != null) {
                    // read viewModel.artist.getValue()
                    viewModelArtistAndroidXLifecycleGetValue = viewModelArtist1.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    updateLiveDataRegistration(1, viewModelVisible);


                if (viewModelVisible != null) {
                    // read viewModel.visible.getValue()
                    viewModelVisibleAndroidXLifecycleGetValue1 = viewModelVisible.getValue();
                }


                // safeUnbox turns a null Boolean into false, so an unset visible value binds as
                // false.
                viewModelVisibleGetValue = ViewDataBinding.safeUnbox(viewModelVisibleAndroidXLifecycleGetValue1);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favorite
                        viewModelFavorite = viewModel.getFavorite();
                    }
                    updateLiveDataRegistration(3, viewModelFavorite);


                if (viewModelFavorite != null) {
                    // read viewModel.favorite.getValue()
                    viewModelFavoriteAndroidXLifecycleGetValue = viewModelFavorite.getValue();
                }


                // Holds the favorite value, unboxed with null turning into false, for the
                // bindFavorite call below.
                viewModelVisibleAndroidXLifecycleGetValue = ViewDataBinding.safeUnbox(viewModelFavoriteAndroidXLifecycleGetValue);
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playerState
                        viewModelPlayerState = viewModel.getPlayerStateLiveData();
                    }
                    // playerState registers under id 4. Its value is not unboxed, so
                    // bindPlayerState can receive null.
                    updateLiveDataRegistration(4, viewModelPlayerState);


                if (viewModelPlayerState != null) {
                    // read viewModel.playerState.getValue()
                    viewModelPlayerStateAndroidXLifecycleGetValue = viewModelPlayerState.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // The title LiveData registers under id 6, so its changes arrive through
                    // onChangeViewModelSubtitle and bit 0x40.
                    updateLiveDataRegistration(6, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleAndroidXLifecycleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRetry
                        viewModelShowRetry1 = viewModel.getShowRetry();
                    }
                    updateLiveDataRegistration(7, viewModelShowRetry1);


                if (viewModelShowRetry1 != null) {
                    // read viewModel.showRetry.getValue()
                    viewModelShowRetryGetValue = viewModelShowRetry1.getValue();
                }


                // A null showRetry value unboxes to false.
                viewModelShowRetry = ViewDataBinding.safeUnbox(viewModelShowRetryGetValue);
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.getVisibility();
                    }
                    updateLiveDataRegistration(8, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // read viewModel.visibility.getValue()
                    viewModelVisibilityGetValue1 = viewModelVisibility.getValue();
                }


                // A null visibility unboxes to 0, which is View.VISIBLE. With no viewModel the
                // mini player bar is therefore shown.
                viewModelVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelVisibilityGetValue1);
            }
        }
        // The view updates reuse the block masks, so a setter on the mini player bar is called
        // only when its value was read again above. Visibility is applied first.
        if ((dirtyFlags & 0xd00L) != 0) {

            this.miniPlayerBar.setVisibility(viewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            MiniPlayerBindingsKt.bindArtist(this.miniPlayerBar, viewModelArtistAndroidXLifecycleGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            MiniPlayerBindingsKt.bindTitle(this.miniPlayerBar, viewModelTitleAndroidXLifecycleGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            MiniPlayerBindingsKt.bindVisible(this.miniPlayerBar, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            MiniPlayerBindingsKt.bindFavorite(this.miniPlayerBar, viewModelVisibleAndroidXLifecycleGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            MiniPlayerBindingsKt.bindPlayerState(this.miniPlayerBar, viewModelPlayerStateAndroidXLifecycleGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            MiniPlayerBindingsKt.bindShowRetry(this.miniPlayerBar, viewModelShowRetry);
        }
        // Runs any pending bindings of the included toolbar and banner after this layout's own
        // updates, on every pass.
        executeBindingsOn(toolbarCustom);
        executeBindingsOn(bannerBinding);
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.artist
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): toolbarCustom
        flag 3 (0x8L): viewModel.favorite
        flag 4 (0x10L): viewModel.playerState
        flag 5 (0x20L): bannerBinding
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): viewModel.showRetry
        flag 8 (0x100L): viewModel.visibility
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
