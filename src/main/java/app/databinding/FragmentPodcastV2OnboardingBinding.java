/*
 * Binds the podcast onboarding screen: three OnboardFeatureView rows each show a FeatureModel from
 * its own LiveData, and a RecyclerView shows SubscribeModel items through the binding component's
 * BindingComponentMarker. setViewModel or setVariable stores the PodcastV2OnboardViewModel and
 * requests a rebind; executeBindings() then reads each LiveData, registers it under local field 0
 * to 3 and pushes its value to the matching view. Each emission returns through onFieldChange,
 * which sets only that field's dirty bit, so the next pass refreshes just the affected view. All
 * flag updates and snapshots happen while holding the binding's own monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import generated.BR;
import generated.R_id;

import app.ui3.BindingComponentMarker;

import com.lormeria.bardeen.feature.telvilia.ui.onboarding.OnboardFeatureView;
import com.lormeria.bardeen.feature.telvilia.ui.onboarding.SubscribeViewHolder;
import com.lormeria.bardeen.feature.telvilia.ui.onboarding.PodcastV2OnboardViewModel;

import java.util.List;

public class FragmentPodcastV2OnboardingBinding extends PodcastOnboardingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final OnboardFeatureView firstFeature;
    public final OnboardFeatureView secondFeature;
    public final OnboardFeatureView thirdFeature;
    public final LinearLayout rootLayout;
    /**
     * Bit map: 1 first feature (field 0), 2 third feature (field 1), 4 subscription list (field
     * 2), 8 second feature (field 3), 16 view model replaced, 32 rebind from invalidateAll(). The initial -1
     * sets every bit.
     */
    public long dirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids that carry no binding tag to their slots in the bindings array built by
        // mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R_id.textView, 5);
        sparseIntArray.put(R_id.button, 6);
    }

    public FragmentPodcastV2OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills seven slots: 0 the root LinearLayout, 1 to 3 the feature rows and 4
        // the recycler, all found by binding tag, then 5 the text view and 6 the button, found by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FragmentPodcastV2OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the four LiveData fields registered in executeBindings().
        super(bindingComponent, root, 4, (Button) bindings[6], (RecyclerView) bindings[4], (TextView) bindings[5]);
        dirtyFlags = -1;
        // Fails at construction if no binding component was given, as the subscription list is
        // bound through mBindingComponent.
        ensureBindingComponentIsNotNull(BindingComponentMarker.class);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstFeature = (OnboardFeatureView) bindings[1];
        this.firstFeature.setTag(null);
        this.secondFeature = (OnboardFeatureView) bindings[2];
        this.secondFeature.setTag(null);
        this.thirdFeature = (OnboardFeatureView) bindings[3];
        this.thirdFeature.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int _internalCallbackModify) {
        // These ids must match those passed to updateLiveDataRegistration in executeBindings(): 0
        // first feature, 1 third feature, 2 subscriptions, 3 second feature.
        switch (localFieldId) {
            case 0:
                return onChangeFirstFeature((MutableLiveData) object, _internalCallbackModify);
            case 1:
                return onChangeThirdFeature((MutableLiveData) object, _internalCallbackModify);
            case 2:
                return onChangeFeatureList((MutableLiveData) object, _internalCallbackModify);
            case 3:
                return onChangeSecondFeature((MutableLiveData) object, _internalCallbackModify);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id, so the caller knows the variable does not
        // belong to this layout.
        if (BR.onboardingViewModel == variableId) {
            setViewModel((PodcastV2OnboardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PodcastV2OnboardViewModel viewModel) {
        // Bit 16 is in every per-field mask, so a new view model makes the next pass re-read and
        // re-register all four LiveData.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        // Tells observers of this binding that the onboardingViewModel property changed before the
        // rebind is queued.
        notifyPropertyChanged(BR.onboardingViewModel);
        super.requestRebind();
    }

    /**
     * Each onChange method marks its own bit only for BR._all, the id a LiveData emission carries:
     * second feature 8, third 2, first 1, subscriptions 4.
     */
    public final boolean onChangeSecondFeature(MutableLiveData<OnboardFeatureView.FeatureModel> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeThirdFeature(MutableLiveData<OnboardFeatureView.FeatureModel> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFirstFeature(MutableLiveData<OnboardFeatureView.FeatureModel> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFeatureList(MutableLiveData<List<SubscribeViewHolder.SubscribeModel>> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        PodcastV2OnboardViewModel viewModel;
        LiveData<OnboardFeatureView.FeatureModel> firstFeature;
        LiveData<OnboardFeatureView.FeatureModel> secondFeature;
        OnboardFeatureView.FeatureModel firstModel;
        LiveData<OnboardFeatureView.FeatureModel> thirdFeature;
        OnboardFeatureView.FeatureModel thirdModel;
        LiveData<List<SubscribeViewHolder.SubscribeModel>> featureList;
        OnboardFeatureView.FeatureModel secondModel;
        List<SubscribeViewHolder.SubscribeModel> items;
        synchronized (this) {
            // Flags are copied and zeroed in one locked step, so an emission during this pass
            // schedules a new one instead of being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        if ((dirtyFlags & 63) != 0) {
            // Mask 49 is bits 32, 16 and 1: a full rebind, a new view model or a first-feature
            // emission. Masks 50, 52 and 56 pair the same two bits with 2, 4 and 8. Example: the
            // third feature emits and sets bit 2; 2 & 49, 2 & 52 and 2 & 56 are all 0, so only
            // thirdFeature is re-read and only its row gets setModel.
            if ((dirtyFlags & 49) != 0) {
                if (viewModel != null) {
                    firstFeature = viewModel.getFirstFeature();
                } else {
                    firstFeature = null;
                }
                // Each LiveData is registered under the field id that onFieldChange maps back to it; a null
                // view model registers null.
                updateLiveDataRegistration(0, firstFeature);
                if (firstFeature != null) {
                    firstModel = firstFeature.getValue();
                } else {
                    firstModel = null;
                }
            } else {
                firstModel = null;
            }
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    thirdFeature = viewModel.getThirdFeature();
                } else {
                    thirdFeature = null;
                }
                updateLiveDataRegistration(1, thirdFeature);
                if (thirdFeature != null) {
                    thirdModel = thirdFeature.getValue();
                } else {
                    thirdModel = null;
                }
            } else {
                thirdModel = null;
            }
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    featureList = viewModel.getSubscriptions();
                } else {
                    featureList = null;
                }
                updateLiveDataRegistration(2, featureList);
                if (featureList != null) {
                    items = featureList.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            if ((dirtyFlags & 56) != 0) {
                if (viewModel != null) {
                    secondFeature = viewModel.getSecondFeature();
                } else {
                    secondFeature = null;
                }
                updateLiveDataRegistration(3, secondFeature);
                if (secondFeature != null) {
                    secondModel = secondFeature.getValue();
                } else {
                    secondModel = null;
                }
            } else {
                secondModel = null;
            }
        } else {
            // When no bit in 63 is set, nothing is registered and none of the setters below runs,
            // so these nulls are never applied.
            items = null;
            firstModel = null;
            secondModel = null;
            thirdModel = null;
        }
        // The view setters use the same masks as the reads above, so a view is updated only with a
        // value read in this pass; a null view model gives null models and a null item list.
        if ((dirtyFlags & 49) != 0) {
            this.firstFeature.setModel(firstModel);
        }
        if ((dirtyFlags & 56) != 0) {
            this.secondFeature.setModel(secondModel);
        }
        if ((dirtyFlags & 50) != 0) {
            this.thirdFeature.setModel(thirdModel);
        }
        if ((dirtyFlags & 52) != 0) {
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
            // Assigns bit 32, which every mask contains, so one pass refreshes all four views and
            // re-registers every LiveData.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
}
