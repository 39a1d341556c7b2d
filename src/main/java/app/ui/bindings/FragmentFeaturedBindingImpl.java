/*
 * Builds the featured-screen binding from an already inflated view tree. Two static tables tell
 * mapBindings which slot of a 15-element array each view goes into, and the constructor casts each
 * slot to the field type the parent expects. The included location-warning card in slot 6 has its
 * own binding. This class forwards invalidation, pending-binding checks, the lifecycle owner and
 * rebinding to it. A dirty-flag mask, guarded by synchronizing on this, records that a rebind is
 * pending; executeBindings clears the mask and then runs the card's bindings.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.nextmatch.NextMatchBroadcastUseCase;
import com.evlario.sen.R;

public class FragmentFeaturedBindingImpl extends FragmentFeaturedBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size matches the 15 slots given to mapBindings. The include entry says the container
        // in slot 1 holds view_location_warning_active_audio, whose binding goes into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            1, new String[]{"view_location_warning_active_audio"}, new int[]{6}, new int[]{R.layout.view_location_warning_active_audio});
        // Each entry pairs a view id with its slot. Slots 0, 1 and 6 do not appear here: the
        // constructor reads 0 and 1 as the scroll view and content layout, and 6 comes from the
        // include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_guide, 2);
        sViewsWithIds.put(R.id.card_live_video, 3);
        sViewsWithIds.put(R.id.header_video, 4);
        sViewsWithIds.put(R.id.header_media, 5);
        sViewsWithIds.put(R.id.olympicsAd, 7);
        sViewsWithIds.put(R.id.streamsAd, 8);
        sViewsWithIds.put(R.id.recyclerViewNextMatch1, 9);
        sViewsWithIds.put(R.id.newsV2List, 10);
        sViewsWithIds.put(R.id.recyclerViewNextMatch2, 11);
        sViewsWithIds.put(R.id.todayFeaturedVideos, 12);
        sViewsWithIds.put(R.id.rv_media, 13);
        sViewsWithIds.put(R.id.gambling_help, 14);
    }
    // views
    public final android.widget.LinearLayout contentLayout;
    public final androidx.core.widget.NestedScrollView scrollView;

    public FragmentFeaturedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns a 15-element array indexed as in the static tables;
        // the three-argument constructor then consumes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentFeaturedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The only one is the card binding, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (com.lormeria.maxwell.feature.news.v2.ui.today.NewsV2TodayView) bindings[10]
            , (com.lormeria.bardeen.core.ui.ads.BaseAdView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.evlario.sen.ui.NestedRecyclerView) bindings[13]
            , (com.lormeria.bardeen.core.ui.ads.BaseAdView) bindings[8]
            , (com.lormeria.maxwell.feature.video.ui.compose.today.TodayVideosComposedView) bindings[12]
            , (databinding.CardButtonBinding) bindings[6]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        // Clears the tag that marked this view for mapBindings, since the view has no id entry to
        // be found by.
        this.contentLayout.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Registers the card binding as contained in this one, so it is treated as part of this
        // binding rather than as a separate root.
        setContainedBinding(this.locationWarning);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is bit 2, which the flag mapping leaves unnamed. Any nonzero value makes
                // hasPendingBindings true. The card is invalidated next so that both bindings
                // rebind.
                this.dirtyFlags = 0x4L;
        }
        locationWarning.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this mask is nonzero or the nested card still has
        // bindings waiting.
        if (locationWarning.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the card the same lifecycle owner, so its observations start and stop together
        // with this binding's.
        locationWarning.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false so callers know it
        // was ignored. A value of another type fails at the cast.
        if (generated.BR.viewModel == variableId) {
            setViewModel((NextMatchBroadcastUseCase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(NextMatchBroadcastUseCase viewModel) {
        // Only stores the reference; dirtyFlags is not touched here and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object observable, int fieldID) {
        // Local field 0 is the card binding; no other local field is observed.
        switch (localFieldID) {
            case 0 :
                return onChangeLocationWarning((databinding.CardButtonBinding) observable, fieldID);
        }
        return false;
    }
    public final boolean onChangeLocationWarning(databinding.CardButtonBinding LocationWarning, int fieldID) {
        // Only field id 0 sets bit 0, which the flag mapping names locationWarning. The method
        // returns true in that case and false for any other field id.
        if (fieldID == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the card is bound, so a change that
            // arrives during the bind sets a fresh bit instead of being lost.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(locationWarning);
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locationWarning
    flag mapping end*/
}
