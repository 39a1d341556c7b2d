/*
 * Binds a LoginViewModel to the login layout through a dirty-bit scheme. Setters and LiveData
 * observers set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * the bits under the lock, re-reads only the LiveData whose masks match, and re-registers
 * observers on them. It then pushes the values to the logo image, the form view, a loading overlay
 * and two text views. Form edits travel the other way, through mFormStateListener into the view
 * model's login model. Bits 0x1 to 0x10 follow the five LiveData slots, 0x20 marks a new view
 * model and 0x40 a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.lormeria.shamir.feature.auth.ui.login.LoginFormView;
import com.lormeria.shamir.feature.auth.ui.login.LoginViewModel;

import feature.BindingIds;
import feature.ResourceIds;
import app.ui3.BindingComponentMarker;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginBindingImpl extends LoginBindingBase  {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    {
      // Maps view ids to their index in the bindings array. Indices 0 to 5 are left for the root
      // and the tagged views, whose tags the constructor clears.
      sViewsWithIds.put(ResourceIds.back_button, 6);
      sViewsWithIds.put(ResourceIds.hint_text, 7);
      sViewsWithIds.put(ResourceIds.login_button, 8);
      sViewsWithIds.put(ResourceIds.register_button, 9);
      sViewsWithIds.put(ResourceIds.divider_top, 10);
      sViewsWithIds.put(ResourceIds.divider_bottom, 11);
      sViewsWithIds.put(ResourceIds.title_text, 12);
      sViewsWithIds.put(ResourceIds.forgot_button, 13);
    }
  }

  @NonNull
  public final FrameLayout mboundView0;

  /**
   * FrameLayout at index 5 whose visibility follows the loading LiveData.
   */
  @NonNull
  public final FrameLayout mboundView5;

  // Pushes the model edited in the form back into the view model's form state
  public InverseBindingListener mFormStateListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the form's current model and stores it in the view model's login LiveData. If the
      // view model or that LiveData is null, the edit is dropped. setValue must run on the main
      // thread, so the form has to fire this listener there. Setting the value can come back
      // through slot 3 as bit 0x8 and write the same model into the form.
      LoginFormView.LoginModel formState = LoginFormView.readModel(LoginBindingImpl.this.formView);
      LoginViewModel viewModel = LoginBindingImpl.this.mViewModel;
      if (viewModel != null) {
        MutableLiveData<LoginFormView.LoginModel> viewModelFormState = viewModel.getLoginModel();
        if (viewModelFormState != null) {
          viewModelFormState.setValue(formState);
        }
      }
    }
  };

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x40 before
   * any pass runs. The field is read and written only inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public LoginBindingImpl(
    @NonNull
    DataBindingComponent bindingComponent,
    @NonNull
    View root
  ) {
    // mapBindings fills a 14-slot array from the layout under root. Tagged views go to their tag
    // index, and views whose id is in sViewsWithIds go to the mapped index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public LoginBindingImpl(
    @NonNull
    DataBindingComponent bindingComponent,
    @NonNull
    View root,
    @Nullable
    Object[] bindings){
      // The 5 is the number of LiveData slots that onFieldChange handles. Each field takes the
      // view at its array index, so indices must match sViewsWithIds or the layout tags.
      super(bindingComponent, root, 5
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.Button) bindings[8]
        , (android.widget.Button) bindings[9]
        , (android.widget.Button) bindings[13]
        , (com.lormeria.shamir.feature.auth.ui.login.LoginFormView) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[11]
        , (android.widget.TextView) bindings[7]
        );
      // Fails at construction if no binding component was supplied, because executeBindings calls
      // mBindingComponent to set the logo image.
      this.ensureBindingComponentIsNotNull(BindingComponentMarker.class);
      this.formView.setTag(null);
      this.logoImage.setTag(null);
      this.mboundView0 = (FrameLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView5 = (FrameLayout) bindings[5];
      this.mboundView5.setTag(null);
      this.subtitleText.setTag(null);
      this.errorText.setTag(null);
      // Stores this binding on the root view so it can be looked up from that view later.
      this.setRootTag(root);
      // Schedules the first pass with bit 0x40, which is part of every mask in executeBindings.
      this.invalidateAll();
    }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. 0x40 alone is enough because every mask includes it, so
      // everything is re-read and the form listener is re-attached.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration. Slot 1 holds
    // getEmailError and slot 2 holds getPasswordError. Unknown slots return false.
    switch (localFieldId) {
        case 0 :
            return onChangeTitleId((MutableLiveData<java.lang.Integer>) object, fieldId);
        case 1 :
            return onChangeTitleText((MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
        case 2 :
            return onChangeErrorText((MutableLiveData<android.text.SpannableStringBuilder>) object, fieldId);
        case 3 :
            return onChangeFormState((MutableLiveData<com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel>) object, fieldId);
        case 4 :
            return onChangeCount((MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeFormState(MutableLiveData<com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel> FormState, int fieldId) {
    // Each handler marks its bit only for a whole-object change (BindingIds._all) and returns true
    // so a rebind is requested. Any other fieldId is ignored.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeTitleId(MutableLiveData<java.lang.Integer> TitleId, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeCount(MutableLiveData<java.lang.Integer> Count, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 is filled from getPasswordError; its bit 0x4 refreshes subtitleText.
   */
  public final boolean onChangeErrorText(MutableLiveData<android.text.SpannableStringBuilder> ErrorText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 is filled from getEmailError; its bit 0x2 refreshes errorText.
   */
  public final boolean onChangeTitleText(MutableLiveData<android.text.SpannableStringBuilder> TitleText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags in one locked step matters for concurrent changes. A change
      // that arrives while views are being updated sets a fresh bit and causes another pass
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local Declarations
    android.text.SpannableStringBuilder viewModelErrorTextGet = null;
    int viewModelCountViewVISIBLEViewGONE = 0;
    java.lang.Integer viewModelTitleIdGet = null;
    android.text.SpannableStringBuilder viewModelTitleTextGet = null;
    MutableLiveData<com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel> viewModelFormState = null;
    com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel viewModelFormStateGet = null;
    MutableLiveData<java.lang.Integer>  viewModelCount = null;
    java.lang.Integer viewModelCountGet = null;
    com.lormeria.shamir.feature.auth.ui.login.LoginViewModel viewModel = mViewModel;
    MutableLiveData<java.lang.Integer>  viewModelTitleId = null;
    MutableLiveData<android.text.SpannableStringBuilder> viewModelErrorText = null;
    MutableLiveData<android.text.SpannableStringBuilder> viewModelTitleText = null;

    // 0x7f covers all seven bits. Each inner block tests its slot bit together with 0x20 and 0x40,
    // so a new view model or a full invalidation re-reads every slot.
    if ((dirtyFlags & 0x7fL) != 0) {



        // read viewModel.titleId
        viewModelTitleId = null;
        // Example: a title id change sets 0x1, and 0x1 & 0x61 is non-zero. So only this block and
        // the image step run, while the other slots keep their earlier registrations.
        if ((dirtyFlags & 0x61L) != 0) {


            if (viewModel != null) {
                // read viewModel.titleId
                viewModelTitleId = viewModel.getTitleId();
            }

            // Runs even when the LiveData is null, which drops the observer on a previous model's
            // LiveData. The slot number must match the case in onFieldChange.
            updateLiveDataRegistration(0, viewModelTitleId);


            if (viewModelTitleId != null) {
                // read viewModel.titleId.get()
                viewModelTitleIdGet = viewModelTitleId.getValue();
            }
        }
        // read viewModel.errorText
        viewModelErrorText = null;
        if ((dirtyFlags & 0x62L) != 0) {


            if (viewModel != null) {
                // read viewModel.errorText
                viewModelErrorText = viewModel.getEmailError();
            }

            updateLiveDataRegistration(1, viewModelErrorText);


            if (viewModelErrorText != null) {
                // read viewModel.errorText.get()
                viewModelErrorTextGet = viewModelErrorText.getValue();
            }
        }
        // read viewModel.titleText
        viewModelTitleText = null;
        if ((dirtyFlags & 0x64L) != 0) {


            if (viewModel != null) {
                // read viewModel.titleText
                viewModelTitleText = viewModel.getPasswordError();
            }

            updateLiveDataRegistration(2, viewModelTitleText);


            if (viewModelTitleText != null) {
                // read viewModel.titleText.get()
                viewModelTitleTextGet = viewModelTitleText.getValue();
            }
        }
        // read viewModel.formState
        viewModelFormState = null;
        if ((dirtyFlags & 0x68L) != 0) {


            if (viewModel != null) {
                // read viewModel.formState
                viewModelFormState = viewModel.getLoginModel();
            }

            updateLiveDataRegistration(3, viewModelFormState);


            if (viewModelFormState != null) {
                // read viewModel.formState.get()
                viewModelFormStateGet = viewModelFormState.getValue();
            }
        }
        // read viewModel.count
        viewModelCount = null;
        if ((dirtyFlags & 0x70L) != 0) {


            if (viewModel != null) {
                // read viewModel.count
                viewModelCount = viewModel.getLoading();
            }

            updateLiveDataRegistration(4, viewModelCount);


            if (viewModelCount != null) {
                // read viewModel.count.get()
                viewModelCountGet = viewModelCount.getValue();
            }


            // unbox the visibility value, 0 when null
            viewModelCountViewVISIBLEViewGONE = safeUnbox((viewModelCountGet));
        }
    }
    // The form write shares mask 0x68 with the read above, so it writes the value read in this
    // same pass. That value is null when the view model or its LiveData is null.
    if ((dirtyFlags & 0x68L) != 0) {

        LoginFormView.writeModel(this.formView, viewModelFormStateGet);
    }
    // Runs only on a full invalidation, so the listener is attached once per invalidateAll, not on
    // each value change.
    if ((dirtyFlags & 0x40L) != 0) {

        LoginFormView.attachListener(this.formView, (mFormStateListener));
    }
    if ((dirtyFlags & 0x61L) != 0) {

        // Sets the logo through the binding component's marker object, passing the title id, which
        // may be null.
        this.mBindingComponent.getBindingComponentMarker().setImage(this.logoImage, viewModelTitleIdGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {

        // The Integer goes straight to setVisibility, so the loading LiveData must hold View
        // visibility constants. Null becomes 0, which is View.VISIBLE.
        this.mboundView5.setVisibility(viewModelCountViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x64L) != 0) {

        // subtitleText shows the password error value, and errorText below shows the email error
        // value.
        TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleTextGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {

        TextViewBindingAdapter.setText(this.errorText, viewModelErrorTextGet);
    }
  }

  public void setViewModel(LoginViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x20 makes the next pass re-read and re-register all five LiveData from the new model.
      // It does not re-attach the form listener, which reads mViewModel each time it fires.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel id is handled; a value of another type makes the cast throw
    // ClassCastException. Any other id returns false.
    if (generated.BR.viewModel == variableId) {
      setViewModel((LoginViewModel) variable);
      return true;
    }
    return false;
  }
}
