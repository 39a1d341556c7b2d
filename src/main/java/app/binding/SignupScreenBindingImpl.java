/*
 * Binds a SenOneSignupViewModel to the full signup screen. Three label LiveData set the signup
 * button and two step labels, the form model syncs both ways with the signup form view, and the
 * loading value sets the bottom container's visibility. Bits 0 to 4 of mDirtyFlags belong to the
 * five LiveData slots, bit 5 to a new view model and bit 6 to the first pass. onFieldChange and
 * setViewModel raise bits under the lock; executeBindings takes and clears them, then, mask by
 * mask, re-fetches and re-registers only the sources that need it before writing the views. The
 * form's inverse listener is attached once, on the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ids.BindingIds;
import ids.ResourceIds;

import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView;

public class SignupScreenBindingImpl extends SignupScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Id lookups for the views with no binding expression fill slots 6 to 24. Slots 0 to 5
        // hold the tagged, bound views, so mapBindings asks for 25 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.scrollView, 6);
        sViewsWithIds.put(ResourceIds.contentLayout, 7);
        sViewsWithIds.put(ResourceIds.firstImage, 8);
        sViewsWithIds.put(ResourceIds.firstIndicatorText, 9);
        sViewsWithIds.put(ResourceIds.firstIndicatorDivider, 10);
        sViewsWithIds.put(ResourceIds.secondIndicatorText, 11);
        sViewsWithIds.put(ResourceIds.secondIndicatorDivider, 12);
        sViewsWithIds.put(ResourceIds.thirdIndicatorText, 13);
        sViewsWithIds.put(ResourceIds.secondImage, 14);
        sViewsWithIds.put(ResourceIds.frameContainer, 15);
        sViewsWithIds.put(ResourceIds.firstCard, 16);
        sViewsWithIds.put(ResourceIds.firstCardIcon, 17);
        sViewsWithIds.put(ResourceIds.secondCard, 18);
        sViewsWithIds.put(ResourceIds.secondCardIcon, 19);
        sViewsWithIds.put(ResourceIds.thirdCard, 20);
        sViewsWithIds.put(ResourceIds.thirdCardIcon, 21);
        sViewsWithIds.put(ResourceIds.space, 22);
        sViewsWithIds.put(ResourceIds.bottomLayout, 23);
        sViewsWithIds.put(ResourceIds.bottomText, 24);
    }

	/**
	 * Inverse listener for signupForm, created once in the constructor and attached on the 0x40
	 * pass.
	 */
	public InverseBindingListener formStateListener;

	/**
	 * Every bit is set until invalidateAll narrows it to 0x40. It is only touched under
	 * synchronized(this).
	 */
	public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout topContainer;
    public final android.widget.FrameLayout bottomContainer;

    public SignupScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public SignupScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the LiveData slot count: 0 step 3 label, 1 form model, 2 step 1 label, 3 step 2
        // label, 4 loading. The arguments follow SignupScreenBinding's constructor order, so each
        // index ties a field to its slot.
        super(bindingComponent, root, 5
            ,(android.widget.ImageView) bindings[17]
            ,(android.widget.ImageView) bindings[19]
            ,(android.widget.ImageView) bindings[21]
            ,(androidx.cardview.widget.CardView) bindings[16]
            ,(androidx.cardview.widget.CardView) bindings[18]
            ,(androidx.cardview.widget.CardView) bindings[20]
            ,(android.widget.Button) bindings[4]
            ,(com.lormeria.shamir.feature.auth.ui.signup.SignupFormView) bindings[3]
            ,(android.widget.FrameLayout) bindings[15]
            ,(android.widget.ImageView) bindings[10]
            ,(android.widget.ImageView) bindings[12]
            ,(androidx.core.widget.NestedScrollView) bindings[6]
            ,(android.widget.Space) bindings[22]
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            ,(android.widget.TextView) bindings[2]
            ,(android.widget.LinearLayout) bindings[23]
            ,(android.widget.TextView) bindings[24]
            ,(android.widget.TextView) bindings[9]
            ,(android.widget.TextView) bindings[11]
            ,(android.widget.TextView) bindings[13]
            ,(android.widget.TextView) bindings[1]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[8]
            ,(androidx.appcompat.widget.AppCompatImageView) bindings[14]
            );

        // Uses the viewModel field at call time. Without a model, or without a form-model
        // LiveData, the edit is dropped.
        this.formStateListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Pushes the form's current state back into viewModel.getFormModel()
                com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState callbackArg0 = SignupFormView.readSignupModel(signupForm);
                com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel viewModel = SignupScreenBindingImpl.this.viewModel;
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




                        // setValue must run on the main thread. The change goes to the LiveData
                        // registered at slot 1, which can set bit 0x2 and push the state back into
                        // signupForm on the next pass.
                        viewModelFormModel.setValue(((com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState) ((com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState)(callbackArg0))));
                    }
                }
            }
        };
        // Clears the tags on the bound views, including the two containers held only in this
        // class.
        this.signupButton.setTag(null);
        this.signupForm.setTag(null);
        this.topContainer = (android.widget.FrameLayout) bindings[0];
        this.topContainer.setTag(null);
        this.bottomContainer = (android.widget.FrameLayout) bindings[5];
        this.bottomContainer.setTag(null);
        this.step2LabelText.setTag(null);
        this.step1LabelText.setTag(null);
        // Marks the root as this binding's, then invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit means a pass is pending, including the 0x40 left by the constructor.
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
            // This is an assignment, not an OR. 0x40 alone is in every mask, so the first pass
            // reads all five sources and attaches the listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match executeBindings. Slot 0 (getStep3Label) goes to onChangeViewModelTitle, 1
        // (getFormModel) to onChangeViewModelFormState, 2 (getStep1Label) to
        // onChangeViewModelFooter, 3 (getStep2Label) to onChangeViewModelSubtitle and 4
        // (getLoading) to onChangeViewModelLoading. Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 1 :
                return onChangeViewModelFormState((androidx.lifecycle.MutableLiveData<com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState>) object, fieldId);
            case 2 :
                return onChangeViewModelFooter((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelTitle, int fieldId) {
        // Only BindingIds.all sets the slot's bit, and a true result lets the base class schedule
        // a rebind. The handlers below follow the same rule for bits 0x2 to 0x10.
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
    public final boolean onChangeViewModelFooter(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelFooter, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<android.text.SpannableStringBuilder> ViewModelSubtitle, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel ViewModel) {
        // The field is written before the bit, so the pass sees the new model. Bit 0x20 is in
        // every source mask but differs from 0x40, so all five slots are re-registered while the
        // listener is not attached again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits set during this pass wait for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState viewModelFormModelGetValue = null;
        android.text.SpannableStringBuilder viewModelSubtitleGetValue = null;
        android.text.SpannableStringBuilder viewModelStep3LabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> viewModelStep3Label = null;
        androidx.lifecycle.LiveData<com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.SignupFormState> viewModelFormModel = null;
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> viewModelSubtitle = null;
        int viewModelProgressUnboxed = 0;
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> viewModelFooter = null;
        java.lang.Integer viewModelProgressGetValue = null;
        com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel viewModel = this.viewModel;
        android.text.SpannableStringBuilder viewModelFooterGetValue = null;

        // 0x7f covers bits 0 to 6. Example: a new step 2 label sets 0x8, and 0x8 & 0x68 is
        // non-zero, so step2LabelText is re-read and re-set. Meanwhile 0x8 & 0x61, 0x62, 0x64 and
        // 0x70 are all zero, which leaves the button, form, step 1 label and container untouched.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // Slot 0's value ends up as signupButton's text.
                        viewModelStep3Label = viewModel.getStep3Label();
                    }
                    updateLiveDataRegistration(0, viewModelStep3Label);


                    if (viewModelStep3Label != null) {
                        viewModelStep3LabelGetValue = viewModelStep3Label.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        viewModelFormModel = viewModel.getFormModel();
                    }
                    updateLiveDataRegistration(1, viewModelFormModel);


                    if (viewModelFormModel != null) {
                        viewModelFormModelGetValue = viewModelFormModel.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // getStep1Label's LiveData is held in viewModelFooter and its value ends
                        // up in step1LabelText.
                        viewModelFooter = viewModel.getStep1Label();
                    }
                    updateLiveDataRegistration(2, viewModelFooter);


                    if (viewModelFooter != null) {
                        viewModelFooterGetValue = viewModelFooter.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // getStep2Label's LiveData is held in viewModelSubtitle and its value ends
                        // up in step2LabelText.
                        viewModelSubtitle = viewModel.getStep2Label();
                    }
                    updateLiveDataRegistration(3, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        viewModelProgress = viewModel.getLoading();
                    }
                    // Each registration uses the slot number that onFieldChange switches on, so
                    // changing one means changing both.
                    updateLiveDataRegistration(4, viewModelProgress);


                    if (viewModelProgress != null) {
                        viewModelProgressGetValue = viewModelProgress.getValue();
                    }


                    // the loading value is used directly as the container's visibility
                    viewModelProgressUnboxed = ViewDataBinding.safeUnbox(viewModelProgressGetValue);
            }
        }
        // Writes run outside the lock, after all reads, in this fixed order. On the first pass the
        // form state is written before the listener is attached.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.signupButton, viewModelStep3LabelGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.writeSignupModel(this.signupForm, viewModelFormModelGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            com.lormeria.shamir.feature.auth.ui.signup.SignupFormView.bindSignupListener(this.signupForm, (androidx.databinding.InverseBindingListener)formStateListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A missing loading value unboxes to 0, which is View.VISIBLE, so the container shows
            // when there is no view model.
            this.bottomContainer.setVisibility(viewModelProgressUnboxed);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.step2LabelText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.step1LabelText, viewModelFooterGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.getStep3Label()
        flag 1 (0x2L): viewModel.getFormModel()
        flag 2 (0x4L): viewModel.getStep1Label()
        flag 3 (0x8L): viewModel.getStep2Label()
        flag 4 (0x10L): viewModel.getLoading()
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): initial binding
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted. Other ids return false, and a value of the wrong type
        // fails the cast.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.lormeria.shamir.feature.auth.ui.signup.SenOneSignupViewModel) variable);
            return true;
        }
        return false;
    }
}
