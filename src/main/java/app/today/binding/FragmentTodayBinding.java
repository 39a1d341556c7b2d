/*
 * Binds the today screen's TodayView to a TodayStateSource. Setting the view model, invalidating,
 * or a value change in the model's LiveData each set a bit in dirtyFlags and request a rebind.
 * executeBindings then takes those bits and clears them under the lock, reads getState() and its
 * current value, moves the LiveData observation to that state, and pushes the value into
 * TodayView. Observation is slot 0, so changes from that LiveData return through onFieldChange and
 * trigger the next pass.
 */
package app.today.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.audio2.BR;

import com.lormeria.bardeen.feature.today.ui.today.TodayView;

import today.TodayStateSource;
import today.TodayUiModel;

public class FragmentTodayBinding extends TodayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Bit 0x1 means the observed LiveData changed, 0x2 that the view model was replaced, and 0x4
     * that everything was invalidated; starting at -1 sets every bit.
     */
    public long dirtyFlags = -1;

    public FragmentTodayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views from the layout: index 0 is the scroll view and index 1
        // is the TodayView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public FragmentTodayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the state LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 1
            , (TodayView) bindings[1]
            );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.today.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so that TodayView receives a model even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: any bits already pending are replaced by 0x4, which still
            // triggers a full pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is left unhandled and reported back with false.
        if (BR.viewModel == variableId) {
            this.viewModel = (TodayStateSource) variable;
            synchronized(this) {
                // Bit 0x2 marks a new view model, so the next pass reads its state.
                dirtyFlags |= 0x2L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((MutableLiveData<TodayUiModel>) variable, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelData(MutableLiveData<TodayUiModel> ViewModelData, int fieldId) {
        // Only a change reported with BR._all sets the dirty bit. Returning true makes the base
        // class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives while binding sets fresh
        // bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<TodayUiModel> viewModelData = null;
        TodayStateSource viewModel = this.viewModel;
        TodayUiModel viewModelDataGetValue = null;

        // Any one of the three bits forces a full reread, because this binding has only one
        // output.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelData = viewModel.getState();
                }
                // Moves observation of slot 0 to the current LiveData, or drops it when it is
                // null, so only the current view model's state is watched.
                updateLiveDataRegistration(0, viewModelData);

                if (viewModelData != null) {
                    // read viewModel.getState().getValue()
                    viewModelDataGetValue = viewModelData.getValue();
                }
        }
        // With no view model or no value, TodayView receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            today.setUiModel(viewModelDataGetValue);
        }
    }
}
