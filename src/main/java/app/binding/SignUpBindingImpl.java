/*
 * Binds a LandingViewModel to the sign-up layout by watching one LiveData, the loading value. That
 * value becomes the visibility of the FrameLayout at index 1. Bit 0x1 marks that LiveData, 0x2 a
 * new view model and 0x4 a full invalidation. setViewModel, invalidateAll and the LiveData
 * observer set bits and request a rebind, and executeBindings takes the bits and updates the view.
 * The other views are only looked up and stored; no binding step here touches them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import app.auth.landing.LandingViewModel;
import authui.BaseAuthViewModel;
import feature.BindingIds;
import feature.ResourceIds;

public class SignUpBindingImpl extends SignUpBindingBase  {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    {
      // Indices 2 to 26 are all found by view id. Indices 0 and 1 are the root and the tagged
      // FrameLayout, whose tags the constructor clears.
      sViewsWithIds.put(ResourceIds.root_layout, 2);
      sViewsWithIds.put(ResourceIds.icon, 3);
      sViewsWithIds.put(ResourceIds.third_text, 4);
      sViewsWithIds.put(ResourceIds.first_text, 5);
      sViewsWithIds.put(ResourceIds.container, 6);
      sViewsWithIds.put(ResourceIds.first_card, 7);
      sViewsWithIds.put(ResourceIds.first_image, 8);
      sViewsWithIds.put(ResourceIds.second_card, 9);
      sViewsWithIds.put(ResourceIds.second_image, 10);
      sViewsWithIds.put(ResourceIds.third_card, 11);
      sViewsWithIds.put(ResourceIds.third_image, 12);
      sViewsWithIds.put(ResourceIds.third_group, 13);
      sViewsWithIds.put(ResourceIds.email_layout, 14);
      sViewsWithIds.put(ResourceIds.email_input, 15);
      sViewsWithIds.put(ResourceIds.register_button, 16);
      sViewsWithIds.put(ResourceIds.divider, 17);
      sViewsWithIds.put(ResourceIds.second_button, 18);
      sViewsWithIds.put(ResourceIds.fourth_group, 19);
      sViewsWithIds.put(ResourceIds.fifth_button, 20);
      sViewsWithIds.put(ResourceIds.first_group, 21);
      sViewsWithIds.put(ResourceIds.second_text, 22);
      sViewsWithIds.put(ResourceIds.second_group, 23);
      sViewsWithIds.put(ResourceIds.fourth_button, 24);
      sViewsWithIds.put(ResourceIds.first_button, 25);
      sViewsWithIds.put(ResourceIds.sign_up_spacer, 26);
    }
  }

  @NonNull
  public final FrameLayout mboundView0;

  @NonNull
  public final FrameLayout mboundView1;

  /**
   * All bits are set until the constructor's invalidateAll replaces them with 0x4.
   */
  public long mDirtyFlags = -1L;

  public SignUpBindingImpl(
    @NonNull
    DataBindingComponent bindingComponent,
    @NonNull
    View root
  ) {
    // mapBindings fills 27 slots, indices 0 to 26.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  public SignUpBindingImpl(
    @NonNull
    DataBindingComponent bindingComponent,
    @NonNull
    View root,
    @Nullable
    Object[] bindings){
      // One LiveData slot. Fields take views by index, not by id name: thirdButton gets index 16,
      // filled from register_button, and secondButton gets index 18, from second_button.
      super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[11]
        , (android.widget.Button) bindings[25]
        , (android.widget.Button) bindings[18]
        , (android.widget.Button) bindings[16]
        , (android.widget.Button) bindings[24]
        , (android.widget.Button) bindings[20]
        , (android.view.View) bindings[17]
        , (com.google.android.material.textfield.TextInputLayout) bindings[14]
        , (com.google.android.material.textfield.TextInputEditText) bindings[15]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[23]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.Space) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        );
      this.mboundView0 = (FrameLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (FrameLayout) bindings[1];
      this.mboundView1.setTag(null);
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
      // Any one of the three bits re-reads the loading LiveData, because its only mask is 0x7.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the loading LiveData registered in executeBindings; other slots return false.
    switch (localFieldId) {
        case 0 :
            return onChangeProgress((MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeProgress(MutableLiveData<java.lang.Integer> Progress, int fieldId) {
    // Reacts only to a whole-object change of the LiveData.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable LandingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 makes the next pass read the loading LiveData from the new model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags in one locked step lets changes made during the pass
      // schedule another pass.
      mDirtyFlags = 0;
    }
    // Local Declarations
    int viewModelProgressViewVISIBLEViewGONE = 0;
    java.lang.Integer viewModelProgressGet = null;
    MutableLiveData<java.lang.Integer>  viewModelProgress = null;
    // The LandingViewModel field is read through its BaseAuthViewModel supertype, where getLoading
    // is available.
    BaseAuthViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



        // read viewModel.progress
        viewModelProgress = null;
        // Same mask as the outer check, so every pass re-reads the LiveData. A null view model
        // leaves it null.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.progress
                viewModelProgress = viewModel.getLoading();
            }

            // Null removes any observer in slot 0. A non-null LiveData is observed so that its
            // changes reach onChangeProgress.
            updateLiveDataRegistration(0, viewModelProgress);


            if (viewModelProgress != null) {
                // read viewModel.progress.get()
                viewModelProgressGet = viewModelProgress.getValue();
            }


            // unbox the visibility value, 0 when null
            viewModelProgressViewVISIBLEViewGONE = safeUnbox((viewModelProgressGet));
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Null gives 0, which is View.VISIBLE. A non-null value must be a View visibility
        // constant, since it goes straight to setVisibility.
        this.mboundView1.setVisibility(viewModelProgressViewVISIBLEViewGONE);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only the viewModel id is handled. A value that is not a LandingViewModel throws
    // ClassCastException, and other ids return false.
    if (generated.BR.viewModel == variableId) {
      setViewModel((LandingViewModel) variable);
      return true;
    }
    return false;
  }
}
