/*
 * Binds the podcast search screen in both directions. executeBindings() shows the view model's
 * results list in resultsList through BindingComponentMarker and writes the query LiveData's text
 * into the FaradaySearchView; the inverse listener, attached on a full rebind, copies text typed
 * in the view back into that query LiveData. The two LiveData are registered as local fields 0 and
 * 1, and their emissions return through onFieldChange as dirty bits 1 and 2. setViewModel sets bit
 * 4, which refreshes both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import generated.BR;
import generated.R_id;

import app.podcast.ui3.ListItem;
import app.podcast.ui3.PodcastSearchViewModel;
import app.ui3.BindingComponentMarker;

import com.lormeria.faraday.view.search.FaradaySearchView;

import java.util.List;

public class FragmentPodcastV2SearchBinding extends SearchBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    /**
     * Bit map: 1 results LiveData (field 0), 2 query LiveData (field 1), 4 view model replaced, 8
     * rebind from invalidateAll(). The initial -1 sets every bit.
     */
    public long dirtyFlags;

    public InverseBindingListener searchTextAttrChanged;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // rootView carries an id rather than a binding tag, so it goes into slot 3 of the four
        // that mapBindings fills; slots 0 to 2 are the root layout, results list and search view.
        sparseIntArray.put(R_id.rootView, 3);
    }

    public FragmentPodcastV2SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FragmentPodcastV2SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the results and query LiveData registered in
        // executeBindings().
        super(bindingComponent, root, 2, (View) bindings[3], (RecyclerView) bindings[1], (FaradaySearchView) bindings[2]);
        // Writes the text typed in the search view back into the view model's query.
        this.searchTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                CharSequence query = FaradaySearchView.readKeyword(FragmentPodcastV2SearchBinding.this.searchView);
                PodcastSearchViewModel viewModel = FragmentPodcastV2SearchBinding.this.viewModel;
                // With no view model, or a view model whose query LiveData is null, the typed text
                // is dropped.
                boolean viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {
                    MutableLiveData<CharSequence> queryLiveData = viewModel.getQuery();
                    boolean queryLiveDataJavaLangObjectNull = (queryLiveData != null);
                    if (queryLiveDataJavaLangObjectNull) {
                        // setValue must run on the main thread; it makes the query LiveData emit,
                        // which comes back here as dirty bit 2.
                        queryLiveData.setValue(query);
                    }
                }
            }
        };
        dirtyFlags = -1;
        // Fails at construction if no binding component was supplied, since the results list is
        // bound through mBindingComponent.
        ensureBindingComponentIsNotNull(BindingComponentMarker.class);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultsList.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int _internalCallbackModify) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the results LiveData and field 1 the query LiveData, matching the
                // O(...) calls in executeBindings().
                return onChangeResults((MutableLiveData) object, _internalCallbackModify);
            case 1:
                return onChangeQuery((MutableLiveData) object, _internalCallbackModify);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, telling the caller this binding does not hold that
        // variable.
        if (BR.searchViewModel == variableId) {
            setViewModel((PodcastSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PodcastSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in both the 13 and 14 masks, so a new view model re-reads and re-registers
            // both LiveData.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    /**
     * Only BR._all, carried by a LiveData emission, marks a field dirty; other ids return false
     * and schedule nothing.
     */
    public final boolean onChangeResults(MutableLiveData<List<ListItem>> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeQuery(MutableLiveData<CharSequence> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        PodcastSearchViewModel viewModel;
        LiveData<List<ListItem>> results;
        List<ListItem> items;
        LiveData<CharSequence> liveData;
        synchronized (this) {
            // Copying and clearing the flags under the lock lets a change that arrives mid-pass
            // schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // Stays null when query bits are clear, but then writeKeyword is not called.
        CharSequence query = null;
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 is bits 8, 4 and 1, and mask 14 is 8, 4 and 2. Example: a typed query makes
            // the query LiveData emit and set bit 2; 2 & 13 is 0, so results are neither re-read
            // nor rebound, while 2 & 14 is 2, so the query is re-read and written to the search
            // view.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    results = viewModel.getResults();
                } else {
                    results = null;
                }
                updateLiveDataRegistration(0, results);
                if (results != null) {
                    items = results.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    liveData = viewModel.getQuery();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    query = liveData.getValue();
                }
            }
        } else {
            items = null;
        }
        if ((dirtyFlags & 13) != 0) {
            this.mBindingComponent.getBindingComponentMarker().setRecyclerItems(this.resultsList, items);
        }
        if ((dirtyFlags & 14) != 0) {
            FaradaySearchView.writeKeyword(this.searchView, query);
        }
        // Only bit 8, from invalidateAll() or the initial -1, attaches the inverse listener, so it is bound
        // once rather than on every query change.
        if ((dirtyFlags & 8) != 0) {
            FaradaySearchView.bindListener(this.searchView, this.searchTextAttrChanged);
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
            // Assigns bit 8 rather than ORing it; every mask contains 8, so the next pass rebinds
            // results and query and also attaches the inverse listener.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
}
