/*
 * Binds the home screen's sections, read from PodcastV2HomeViewModel.getSectionsLiveData(), into a
 * BardeenDynamicRecyclerView by calling setUiModel on it. Construction maps the root
 * ConstraintLayout and the recycler, then invalidateAll() schedules the first executeBindings(),
 * which registers the sections LiveData as local field 0. Later emissions set dirty bit 1 through
 * onFieldChange and request another pass. Unlike the other recycler bindings, this one goes
 * through no binding component.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lormeria.bardeen.core.ui.recyclerview.dynamic.BardeenDynamicRecyclerView;

import generated.BR;

import app.home.PodcastV2HomeViewModel;

import java.util.List;

public class FragmentPodcastV2HomeBinding extends DynamicRecyclerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout constraintLayout;
    /**
     * Bit 1 means the sections LiveData changed and bit 4 is the rebind from invalidateAll(). The initial -1
     * keeps every bit set until invalidateAll() runs.
     */
    public long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentPodcastV2HomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentPodcastV2HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single LiveData registered under id 0; bindings[1] is
        // the recycler view and bindings[0] the root layout.
        super(bindingComponent, root, 1, (BardeenDynamicRecyclerView) bindings[1]);
        this.dirtyFlags = -1;
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.recyclerView.setTag(null);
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
     * Only BR._all, the id a LiveData emission carries, marks the sections dirty; other ids return
     * false and request nothing.
     */
    public final boolean onChangeListLiveData(MutableLiveData liveData, int fieldId) {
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
        LiveData sections;
        List items;
        PodcastV2HomeViewModel viewModel;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        List items2 = null;
        // A section emission (bit 1) or a full rebind (bit 4) re-reads the LiveData; with a null
        // view model, null is registered and setUiModel receives null.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                sections = viewModel.getSectionsLiveData();
            } else {
                sections = null;
            }
            updateLiveDataRegistration(0, sections);
            if (sections != null) {
                items2 = (List) sections.getValue();
            }
            items = items2;
        } else {
            items = null;
        }
        if ((dirtyFlags & 7) != 0) {
            this.recyclerView.setUiModel(items);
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
            // Assigns rather than ORs: bit 4 lies inside the 7 mask, so any pending bit 1 is still
            // covered by the scheduled pass.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
