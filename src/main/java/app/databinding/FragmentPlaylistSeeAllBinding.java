/*
 * Binds a list of ListItem objects from the view model's episodes LiveData into a RecyclerView
 * through the binding component's BindingComponentMarker. The constructor maps the two views,
 * clears their binding tags and calls invalidateAll(), which schedules the first
 * executeBindings(). That pass registers the episodes LiveData as local field 0, and each later
 * emission comes back through onFieldChange, which sets dirty bit 1 and asks for another pass.
 * executeBindings() takes and clears the flags under the lock, then pushes the current list,
 * possibly null, to the recycler view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import generated.BR;

import recycler.ListItem;
import app.podcast.showprofile.AbstractPodcastV2ShowProfileViewModel;
import app.ui3.BindingComponentMarker;

import java.util.List;

public class FragmentPlaylistSeeAllBinding extends RecyclerBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout constraintLayout;
    /**
     * Bit 1 means the list LiveData at local field 0 changed. Bit 4 is a full rebind requested by
     * invalidateAll(). The field starts at -1 so every bit is set until invalidateAll() runs.
     */
    public long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentPlaylistSeeAllBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated layout and returns two slots: index 0 the root
        // ConstraintLayout and index 1 the RecyclerView, which the next constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentPlaylistSeeAllBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single LiveData observed through updateLiveDataRegistration(0, ...).
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        dirtyFlags = -1;
        // Fails at construction when no binding component was supplied, since executeBindings()
        // reaches the recycler through mBindingComponent.
        ensureBindingComponentIsNotNull(BindingComponentMarker.class);
        this.recyclerView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int _internalCallbackModify) {
        switch (localFieldId) {
            case 0:
                return onChangeListLiveData((MutableLiveData) object, _internalCallbackModify);
            default:
                return false;
        }
    }

    /**
     * A LiveData emission arrives with field id BR._all; any other id is ignored and returns
     * false, so no rebind is requested.
     */
    public final boolean onChangeListLiveData(MutableLiveData<List<ListItem>> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData<List<ListItem>> episodes;
        List<ListItem> items;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a change reported during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AbstractPodcastV2ShowProfileViewModel viewModel = this.viewModel;
        List<ListItem> items2 = null;
        // Mask 7 covers bits 1, 2 and 4, so both a list emission and a full rebind re-read the
        // LiveData; a null view model registers null and binds a null list.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                episodes = viewModel.getEpisodes();
            } else {
                episodes = null;
            }
            // Registers the current LiveData as local field 0, which onFieldChange routes to
            // onChangeListLiveData.
            updateLiveDataRegistration(0, episodes);
            if (episodes != null) {
                items2 = (List) episodes.getValue();
            }
            items = items2;
        } else {
            items = null;
        }
        if ((dirtyFlags & 7) != 0) {
            this.mBindingComponent.getBindingComponentMarker().setRecyclerItems(this.recyclerView, items);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
