/*
 * Binds a SenOneSignupViewModel to the signup form layout. Its loading, form-model and step-index
 * LiveData drive the bottom container's visibility, the signup form view and the step image, and
 * the form's edits flow back into the form model through an inverse listener. Bits 0 to 2 of
 * mDirtyFlags stand for those three sources, bit 3 for a new view model and bit 4 for the first
 * pass. executeBindings clears the bits under the lock and redoes only the steps they touch. The
 * step image goes through the DataBindingComponent's getBindingComponentMarker(), so a component
 * must be supplied at construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import ids.BindingIds;
import ids.ResourceIds;
import app.ui3.BindingComponentMarker;

import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView;

public class SignupFormBindingImpl extends SignupFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the three views without binding expressions get id lookups, in slots 4 to 6. Slots
        // 0 to 3 are the tagged, bound views, so mapBindings needs 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.imageButton, 4);
        sViewsWithIds.put(ResourceIds.actionButton, 5);
        sViewsWithIds.put(ResourceIds.bottomText, 6);
    }

	public InverseBindingListener formStateListener;

	/**
	 * Starts all-dirty until invalidateAll narrows it to 0x10. It is only touched under
	 * synchronized(this).
	 */
	public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout topContainer;
    public final android.widget.FrameLayout bottomContainer;

    public SignupFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SignupFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of LiveData slots: 0 loading, 1 form model, 2 step index. The view
        // arguments follow SignupFormBinding's constructor order.
        super(bindingComponent, root, 3
            ,(android.widget.ImageButton) bindings[4]
            ,(android.widget.Button) bindings[5]
            ,(com.lormeria.shamir.feature.auth.ui.signup.SignupFormView) bindings[2]
            ,(android.widget.ImageView) bindings[1]
            ,(android.widget.TextView) bindings[6]
            );
        // Fails here, rather than at the first bind, when no DataBindingComponent was supplied,
        // because executeBindings calls mBindingComponent.getBindingComponentMarker().
        ensureBindingComponentIsNotNull(BindingComponentMarker.class);

        // Reads the viewModel field when the form reports a change, so a replaced model receives
        // later edits. With no model, or no form-model LiveData, the edit is dropped.
        this.formStateListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Pushes the form's current state back into viewModel.getFormModel()
                com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState callbackArg0 = SignupFormView.readSignupModel(signupForm);
                com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel viewModel = SignupFormBindingImpl.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getFormModel() != null
                boolean viewModelFormModelJavaLangObjectNull = false;
                com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel viewModel1 = viewModel;
                androidx.lifecycle.MutableLiveData<com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState> viewModelFormModel = null;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel1 = viewModel;

                    viewModelFormModel = viewModel1.getFormModel();

                    viewModelFormModelJavaLangObjectNull = (viewModelFormModel) != (null);
                    if (viewModelFormModelJavaLangObjectNull) {




                        // The new state goes to the LiveData registered at slot 1, which can set
                        // bit 0x2 and write the state back into signupForm on the next pass.
                        viewModelFormModel.setValue(((com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState) ((com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState)(callbackArg0))));
                    }
                }
            }
        };
        this.signupForm.setTag(null);
        this.stepImage.setTag(null);
        // topContainer and bottomContainer are held only in this class; their tags are cleared
        // like the others'.
        this.topContainer = (android.widget.FrameLayout) bindings[0];
        this.topContainer.setTag(null);
        this.bottomContainer = (android.widget.FrameLayout) bindings[3];
        this.bottomContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 alone hits every mask, so the first pass reads all three sources and
            // attaches the form listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls. Slot 2 carries getStepIndex()
        // and is handled by onChangeViewModelErrorCode.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelFormState((androidx.lifecycle.MutableLiveData<com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorCode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        // Only BindingIds.all sets bit 0x1. Returning true lets the base class schedule a rebind;
        // the two handlers below follow the same rule.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFormState(androidx.lifecycle.MutableLiveData<com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState> ViewModelFormState, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelErrorCode(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorCode, int fieldId) {
        // Bit 0x4 makes the next pass re-read the step index and re-set stepImage.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits raised during this pass for the next one.
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelStepIndexGetValue = null;
        int viewModelProgressUnboxed = 0;
        com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState viewModelFormStateGetValue = null;
        androidx.lifecycle.LiveData<com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState> viewModelFormState = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
        com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelStepIndex = null;
        java.lang.Integer viewModelProgressGetValue = null;

        // Each inner mask is one source bit plus 0x8 and 0x10. Example: setViewModel sets 0x8, and
        // 0x8 & 0x19, 0x1a and 0x1c are all non-zero, so all three slots are re-fetched on the new
        // model. The listener stays, since 0x8 & 0x10 is zero.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelProgress = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(0, viewModelProgress);


                    if (viewModelProgress != null) {
                        viewModelProgressGetValue = viewModelProgress.getValue();
                    }


                    // the loading value is used directly as the container's visibility
                    viewModelProgressUnboxed = ViewDataBinding.safeUnbox(viewModelProgressGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelFormState = viewModel.getFormModel();
                    }
                    updateLiveDataRegistration(1, viewModelFormState);


                    if (viewModelFormState != null) {
                        viewModelFormStateGetValue = viewModelFormState.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelStepIndex = viewModel.getStepIndex();
                    }
                    updateLiveDataRegistration(2, viewModelStepIndex);


                    if (viewModelStepIndex != null) {
                        viewModelStepIndexGetValue = viewModelStepIndex.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.writeSignupModel(this.signupForm, viewModelFormStateGetValue);
        }
        // The listener is attached on the first pass only.
        if ((dirtyFlags & 0x10L) != 0) {

            com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.bindSignupListener(this.signupForm, (androidx.databinding.InverseBindingListener)formStateListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The step index is null when there is no view model or no value, and the component's
            // setImage receives it as is.
            mBindingComponent.getBindingComponentMarker().setImage(this.stepImage, viewModelStepIndexGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null loading value unboxes to 0, which is View.VISIBLE.
            this.bottomContainer.setVisibility(viewModelProgressUnboxed);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoading()
        flag 1 (0x2L): viewModel.getFormModel()
        flag 2 (0x4L): viewModel.getStepIndex()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
    flag mapping end*/

    public void setViewModel(com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel ViewModel) {
        // Sets the field first, then bit 0x8 under the lock, then notifies and requests a rebind.
        // This is not an override, because SignupFormBinding declares no setViewModel.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, and a value that is not a SenOneSignupViewModel fails the
        // cast.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel) variable);
            return true;
        }
        return false;
    }
}
