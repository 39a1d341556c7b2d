/*
 * Binds a show-list view model to a single RecyclerView. The shows LiveData is observed in local
 * slot 0, and each binding pass passes its current list to the binding component's setItems. A
 * LiveData change sets bit 0x1 through onFieldChange, setViewModel sets 0x2 and invalidateAll sets
 * 0x4. executeBindings snapshots and clears these bits under the lock before reading the model and
 * writing the list.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.BR;
import app.ui3.BindingComponentMarker;
import podcast.showlist.ShowListModel;
import podcast.showlist.ShowListViewModel;

public class RecyclerBinding extends BaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is listed by id; both views reach their slots through their binding
     * tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 items, 0x2 view model, 0x4 invalidate all
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    public RecyclerBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots: 0 for the root ConstraintLayout and 1 for the RecyclerView.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    public RecyclerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed field, the shows LiveData; slot 1 becomes the inherited recyclerView.
        super(bindingComponent, view, 1
            , (RecyclerView) bindings[1]);
        // executeBindings calls getBindingComponentMarker() on mBindingComponent, so the component
        // is required here.
        this.ensureBindingComponentIsNotNull(BindingComponentMarker.class);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((MutableLiveData<List<ShowListModel>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelItems(MutableLiveData<List<ShowListModel>> viewModelItems, int fieldId) {
        // Only a whole-value change marks the items dirty; other field ids are ignored and return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only BR.viewModel. A value that is not a ShowListViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ShowListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ShowListViewModel viewModel) {
        // Bit 0x2 falls under the 0x7 mask, so the next pass re-registers slot 0 on the new
        // model's getShowsLiveData() and resets the list, or sets it to null if the model is null.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a change made during the pass for the
        // following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<List<ShowListModel>> viewModelItems = null;
        ShowListViewModel viewModel = this.viewModel;
        List<ShowListModel> viewModelItemsGet = null;

        // 0x7 covers all three bits, so any dirty state re-reads the model. For example, a
        // snapshot of 0x1 from a LiveData update still calls getShowsLiveData() again before
        // getValue().
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getShowsLiveData();
                }
            // With a null view model this passes null, which unregisters slot 0 from its previous
            // LiveData.
            updateLiveDataRegistration(0, viewModelItems);


            if (viewModelItems != null) {
                // read viewModel.items.getValue()
                viewModelItemsGet = viewModelItems.getValue();
            }
        }
        // Same mask as the read, so setItems receives the list fetched in this pass, or null when
        // the model or its value is null.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mBindingComponent.getBindingComponentMarker().setItems(this.recyclerView, viewModelItemsGet);
        }
    }
}
