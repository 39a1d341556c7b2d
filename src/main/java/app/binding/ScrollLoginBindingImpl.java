/*
 * Binds a LoginViewModel to the scrolling login layout with two watched LiveData. The login model
 * is written into the form view, and the loading value becomes the visibility of the FrameLayout
 * at index 2. Bit 0x1 marks the login model (slot 0), 0x2 loading (slot 1), 0x4 a new view model
 * and 0x8 a full invalidation. Form edits flow back into the view model through
 * mFormStateListener, which is attached on a full invalidation.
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

public class ScrollLoginBindingImpl extends ScrollLoginBindingBase  {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    {
      // Indices 3 to 9 are found by view id. Indices 0 to 2 are the root and the tagged views,
      // whose tags the constructor clears.
      sViewsWithIds.put(ResourceIds.scroll_view, 3);
      sViewsWithIds.put(ResourceIds.logo_image, 4);
      sViewsWithIds.put(ResourceIds.hint_text, 5);
      sViewsWithIds.put(ResourceIds.login_button, 6);
      sViewsWithIds.put(ResourceIds.spacer, 7);
      sViewsWithIds.put(ResourceIds.register_button, 8);
      sViewsWithIds.put(ResourceIds.scroll_title_text, 9);
    }
  }

  @NonNull
  public final FrameLayout mboundView0;

  @NonNull
  public final FrameLayout mboundView2;

  // Pushes the model edited in the form back into the view model's form state
  public InverseBindingListener mFormStateListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Copies the form's model into the view model's login LiveData, which requires the main
      // thread. If the view model or its LiveData is null, the edit is lost.
      LoginFormView.LoginModel formState = LoginFormView.readModel(ScrollLoginBindingImpl.this.formView);
      LoginViewModel viewModel = ScrollLoginBindingImpl.this.mViewModel;
      if (viewModel != null) {
        MutableLiveData<LoginFormView.LoginModel> viewModelFormState = viewModel.getLoginModel();
        if (viewModelFormState != null) {
          viewModelFormState.setValue(formState);
        }
      }
    }
  };

  /**
   * All bits are set at first; the constructor's invalidateAll replaces them with 0x8.
   */
  public long mDirtyFlags = -1L;

  public ScrollLoginBindingImpl(
    @NonNull
    DataBindingComponent bindingComponent,
    @NonNull
    View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ScrollLoginBindingImpl(
    @NonNull
    DataBindingComponent bindingComponent,
    @NonNull
    View root,
    @Nullable
    Object[] bindings){
      // Two LiveData slots. Fields take views by index: backButton gets index 6, which
      // sViewsWithIds fills from login_button, and errorText gets index 5, from hint_text.
      super(bindingComponent, root, 2
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[8]
        , (com.lormeria.shamir.feature.auth.ui.login.LoginFormView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.Space) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        );
      this.formView.setTag(null);
      this.mboundView0 = (FrameLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView2 = (FrameLayout) bindings[2];
      this.mboundView2.setTag(null);
      this.setRootTag(root);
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
      // 0x8 is part of every mask, so this single bit triggers a full pass that also attaches the
      // form listener.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the registrations in executeBindings: 0 is the login model and 1 is
    // loading. Other slots return false.
    switch (localFieldId) {
        case 0 :
            return onChangeFormState((MutableLiveData<com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel>) object, fieldId);
        case 1 :
            return onChangeProgress((MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeFormState(MutableLiveData<com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel> FormState, int fieldId) {
    // Marks the login model dirty only for a whole-object change; other field ids are ignored.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeProgress(MutableLiveData<java.lang.Integer> Progress, int fieldId) {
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
      // Taking and resetting the flags together means changes during the pass set new bits for a
      // later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local Declarations
    int viewModelProgressViewVISIBLEViewGONE = 0;
    java.lang.Integer viewModelProgressGet = null;
    MutableLiveData<java.lang.Integer>  viewModelProgress = null;
    MutableLiveData<com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel> viewModelFormState = null;
    com.lormeria.shamir.feature.auth.ui.login.LoginFormView.LoginModel viewModelFormStateGet = null;
    com.lormeria.shamir.feature.auth.ui.login.LoginViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {



        // read viewModel.formState
        viewModelFormState = null;
        // 0xd is 0x8 | 0x4 | 0x1. A loading change alone (0x2) skips this block and the form
        // write.
        if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
                // read viewModel.formState
                viewModelFormState = viewModel.getLoginModel();
            }

            // Called even with null, which drops any observer left on the previous model's
            // LiveData.
            updateLiveDataRegistration(0, viewModelFormState);


            if (viewModelFormState != null) {
                // read viewModel.formState.get()
                viewModelFormStateGet = viewModelFormState.getValue();
            }
        }
        // read viewModel.progress
        viewModelProgress = null;
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.progress
                viewModelProgress = viewModel.getLoading();
            }

            updateLiveDataRegistration(1, viewModelProgress);


            if (viewModelProgress != null) {
                // read viewModel.progress.get()
                viewModelProgressGet = viewModelProgress.getValue();
            }


            // unbox the visibility value, 0 when null
            viewModelProgressViewVISIBLEViewGONE = safeUnbox((viewModelProgressGet));
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        LoginFormView.writeModel(this.formView, viewModelFormStateGet);
    }
    // Only on a full invalidation, so the listener is not attached again on each value change.
    if ((dirtyFlags & 0x8L) != 0) {

        LoginFormView.attachListener(this.formView, (mFormStateListener));
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // Null gives 0, which is View.VISIBLE. Any other value must be a View visibility constant.
        this.mboundView2.setVisibility(viewModelProgressViewVISIBLEViewGONE);
    }
  }

  public void setViewModel(LoginViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x4 re-reads both LiveData from the new model but does not re-attach the listener, which
      // reads mViewModel itself when it fires.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Other ids return false, and a value of the wrong type throws ClassCastException at the cast.
    if (generated.BR.viewModel == variableId) {
      setViewModel((LoginViewModel) variable);
      return true;
    }
    return false;
  }
}
