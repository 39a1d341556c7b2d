/*
 * Binds a LoginViewModel to the login screen's views. Four LiveData sources (email error, password
 * error, login model, loading) feed two text views, the form view and the progress container's
 * visibility, and edits in the form flow back into the login model. Each source owns one bit of
 * mDirtyFlags, with bit 4 for a new view model and bit 5 for the first pass. onFieldChange and
 * setViewModel set bits under the lock, and executeBindings takes and clears them in one step,
 * then redoes only the work whose masks they hit. The form's listener is attached once, on the
 * pass that carries bit 5.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ids.BindingIds;
import ids.ResourceIds;

import com.lormeria.shamir.feature.auth.ui.login.LoginFormView;

public class LoginScreenBindingImpl extends ScreenBindingBase {

    /**
     * There are no included layouts, so mapBindings only places the tagged views and the ids
     * listed below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 19 of the bindings array, leaving slots 0 to 4 for the tagged
     * views that have binding expressions; the 20 slots requested by mapBindings cover indices 0
     * to 19.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.scrollView, 5);
        sViewsWithIds.put(ResourceIds.contentLayout, 6);
        sViewsWithIds.put(ResourceIds.firstImage, 7);
        sViewsWithIds.put(ResourceIds.secondImage, 8);
        sViewsWithIds.put(ResourceIds.frameContainer, 9);
        sViewsWithIds.put(ResourceIds.firstCard, 10);
        sViewsWithIds.put(ResourceIds.firstCardIcon, 11);
        sViewsWithIds.put(ResourceIds.secondCard, 12);
        sViewsWithIds.put(ResourceIds.secondCardIcon, 13);
        sViewsWithIds.put(ResourceIds.thirdCard, 14);
        sViewsWithIds.put(ResourceIds.thirdCardIcon, 15);
        sViewsWithIds.put(ResourceIds.space, 16);
        sViewsWithIds.put(ResourceIds.primaryButton, 17);
        sViewsWithIds.put(ResourceIds.footerText, 18);
        sViewsWithIds.put(ResourceIds.secondaryButton, 19);
    }

	/**
	 * Inverse listener for the form view. It is built once per instance in the constructor and
	 * handed to the form only on the first-binding pass.
	 */
	public InverseBindingListener formStateListener;

	/**
	 * Bit set of pending work, guarded by synchronized(this). The -1 start marks every bit dirty
	 * until invalidateAll, at the end of the constructor, narrows it to 0x20.
	 */
	public long mDirtyFlags = -1L;
    public final FrameLayout headerContainer;
    public final FrameLayout progressContainer;

    public LoginScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Looks up all 20 view slots once from the inflated tree and delegates to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public LoginScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed up is the number of LiveData slots (0 to 3) that updateLiveDataRegistration
        // and onFieldChange share. The views follow the base constructor's parameter order, so
        // each index must match its entry in sViewsWithIds or its tagged position 0 to 4.
        super(bindingComponent, root, 4
            ,(android.widget.ImageView) bindings[11]
            ,(android.widget.ImageView) bindings[13]
            ,(android.widget.ImageView) bindings[15]
            ,(androidx.cardview.widget.CardView) bindings[10]
            ,(androidx.cardview.widget.CardView) bindings[12]
            ,(androidx.cardview.widget.CardView) bindings[14]
            ,(android.widget.Button) bindings[19]
            ,(android.widget.Button) bindings[17]
            ,(com.lormeria.shamir.feature.auth.ui.login.LoginFormView) bindings[3]
            ,(android.widget.FrameLayout) bindings[9]
            ,(androidx.core.widget.NestedScrollView) bindings[5]
            ,(android.widget.Space) bindings[16]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            ,(android.widget.TextView) bindings[2]
            ,(android.widget.TextView) bindings[1]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[7]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[8]
            ,(android.widget.TextView) bindings[18]
            );

        // Reads mViewModel at call time rather than capturing it, so edits land in whichever view
        // model is current. With no view model, or no login-model LiveData, the edit is dropped.
        this.formStateListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Pushes the form's current model back into viewModel.getLoginModel()
                com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel callbackArg0 = LoginFormView.readModel(formView);
                com.lormeria.shamir.feature.auth.ui.login.LoginViewModel viewModel = LoginScreenBindingImpl.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getLoginModel() != null
                boolean viewModelLoginModelJavaLangObjectNull = false;
                com.lormeria.shamir.feature.auth.ui.login.LoginViewModel viewModel1 = viewModel;
                androidx.lifecycle.MutableLiveData<com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel> viewModelLoginModel = null;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel1 = viewModel;

                    viewModelLoginModel = viewModel1.getLoginModel();

                    viewModelLoginModelJavaLangObjectNull = (viewModelLoginModel) != (null);
                    if (viewModelLoginModelJavaLangObjectNull) {




                        // setValue must run on the main thread. The new value goes to the LiveData
                        // registered at slot 2, which can set bit 0x4 and write the model back
                        // into the form on the next pass.
                        viewModelLoginModel.setValue(((com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel) ((com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel)(callbackArg0))));
                    }
                }
            }
        };
        // Slots 0 and 4 are bound views kept only in this class. Clearing each tag removes the
        // marker the layout used to locate that view during mapping.
        this.headerContainer = (android.widget.FrameLayout) bindings[0];
        this.headerContainer.setTag(null);
        this.progressContainer = (android.widget.FrameLayout) bindings[4];
        this.progressContainer.setTag(null);
        this.formView.setTag(null);
        this.secondText.setTag(null);
        this.firstText.setTag(null);
        // Marks the root as belonging to this binding; invalidateAll then schedules the first pass
        // with only bit 0x20 set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x20 left by the constructor until the
        // first pass runs.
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
            // This assignment replaces the bits rather than ORing them in. Bit 0x20 alone still
            // hits every mask in executeBindings, so all four sources are re-read and the listener
            // is re-attached.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so these cases must match
        // executeBindings: 0 email error, 1 password error, 2 login model, 3 loading. Unknown
        // slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.MutableLiveData<com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel>) object, fieldId);
            case 3 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelSubtitle, int fieldId) {
        // Only the BindingIds.all field id marks bit 0x1, the email-error slot. A true result lets
        // the base class schedule a rebind.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelTitle, int fieldId) {
        // Same rule for slot 1, bit 0x2, the password error.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelState(androidx.lifecycle.MutableLiveData<com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel> ViewModelState, int fieldId) {
        // Slot 2, bit 0x4: the login model, which is also set when the form's listener writes to
        // it.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        // Slot 3, bit 0x8: the loading value.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.lormeria.shamir.feature.auth.ui.login.LoginViewModel ViewModel) {
        // The field is written before the bit, so the next pass reads the new model. Bit 0x10 is
        // in every source mask, so all four slots are re-fetched and re-registered against the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the variable changed, then schedules the pass.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while this pass runs survive for the
            // next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
        com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel viewModelStateGetValue = null;
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> viewModelTitle = null;
        int viewModelProgressUnboxed = 0;
        androidx.lifecycle.LiveData<com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel> viewModelState = null;
        android.text.SpannableStringBuilder viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> viewModelSubtitle = null;
        android.text.SpannableStringBuilder viewModelSubtitleGetValue = null;
        java.lang.Integer viewModelProgressGetValue = null;
        com.lormeria.shamir.feature.auth.ui.login.LoginViewModel viewModel = this.mViewModel;

        // Example: a new email-error value sets 0x1. 0x1 & 0x31 is non-zero, but 0x1 & 0x32, 0x34
        // and 0x38 are zero, so only firstText is re-read and refreshed.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getEmailError();
                    }
                    // Registers slot 0 on the current LiveData so onFieldChange hears its changes;
                    // with no view model, null is passed.
                    updateLiveDataRegistration(0, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getPasswordError();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        viewModelState = viewModel.getLoginModel();
                    }
                    updateLiveDataRegistration(2, viewModelState);


                    if (viewModelState != null) {
                        viewModelStateGetValue = viewModelState.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        viewModelProgress = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(3, viewModelProgress);


                    if (viewModelProgress != null) {
                        viewModelProgressGetValue = viewModelProgress.getValue();
                    }


                    // the loading value is used directly as the container's visibility
                    viewModelProgressUnboxed = ViewDataBinding.safeUnbox(viewModelProgressGetValue);
            }
        }
        // On the first pass this write comes before the listener is attached below.
        if ((dirtyFlags & 0x34L) != 0) {

            com.lormeria.shamir.feature.auth.ui.login.LoginFormView.writeModel(this.formView, viewModelStateGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on the 0x20 pass, so the listener is attached once and not on every model
            // change.
            com.lormeria.shamir.feature.auth.ui.login.LoginFormView.attachListener(this.formView, (androidx.databinding.InverseBindingListener)formStateListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // safeUnbox turns a missing LiveData or a null value into 0, which is View.VISIBLE, so
            // the container is visible when there is no view model or no value.
            this.progressContainer.setVisibility(viewModelProgressUnboxed);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // secondText shows the password-error value and firstText the email-error value.
            TextViewBindingAdapter.setText(this.secondText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.firstText, viewModelSubtitleGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getEmailError()
        flag 1 (0x2L): viewModel.getPasswordError()
        flag 2 (0x4L): viewModel.getLoginModel()
        flag 3 (0x8L): viewModel.getLoading()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): initial binding
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only BindingIds.viewModel, and a value of another type fails the cast. Any other
        // id returns false to signal the variable is not used here.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.lormeria.shamir.feature.auth.ui.login.LoginViewModel) variable);
            return true;
        }
        return false;
    }
}
