/*
 * Concrete signup binding that shows one group of form inputs at a time according to the state's
 * step. setViewModel and invalidateAll each set a dirty bit and request a rebind. executeBindings
 * then takes and clears the bits under the lock, works out three visibilities from the step and
 * applies them to seven views. mapBindings collects the views once into a fourteen-slot array, and
 * the constructor casts them into the base fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lormeria.shamir.feature.auth.ui.signup.SignupFormView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.BindingIds;
import resources.ResourceIds;

public class SignupFormBindingImpl2 extends SignupFormBinding2 {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap;

  static {
    // View ids map to slots 8 to 13; the views in slots 0 to 7 are the ones whose tags the
    // constructor clears below.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ResourceIds.phoneInput, 8);
    viewIdMap.put(ResourceIds.passwordInput, 9);
    viewIdMap.put(ResourceIds.firstInput, 10);
    viewIdMap.put(ResourceIds.nameInput, 11);
    viewIdMap.put(ResourceIds.secondInput, 12);
    viewIdMap.put(ResourceIds.confirmInput, 13);
  }

  public final ConstraintLayout rootLayout;

  public final TextView statusText;

  /**
   * Bit 0x1 means a new view model and 0x2 a full rebind; the -1L start is overwritten by
   * invalidateAll in the constructor.
   */
  public long dirtyFlags = -1L;

  public SignupFormBindingImpl2(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 14, includes, viewIdMap));
  }

  public SignupFormBindingImpl2(DataBindingComponent component, View root, Object[] bindings) {
    // Argument order is not slot order: for example, firstNameLayout comes from slot 1 and its
    // edit field from slot 8, and birthLayout comes from slot 4 and its edit field from slot 11.
    super(component, root, 0, (TextInputLayout) bindings[4], (TextInputEditText) bindings[11], (TextInputLayout) bindings[3], (TextInputEditText) bindings[10], (TextInputLayout) bindings[1], (TextInputEditText) bindings[8], (TextInputLayout) bindings[2], (TextInputEditText) bindings[9], (TextInputLayout) bindings[6], (TextInputEditText) bindings[13], (TextInputLayout) bindings[5], (TextInputEditText) bindings[12]);
    this.birthLayout.setTag(null);
    this.emailLayout.setTag(null);
    this.firstNameLayout.setTag(null);
    this.passwordLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.statusText = (TextView) bindings[7];
    this.statusText.setTag(null);
    this.passwordConfirmLayout.setTag(null);
    this.lastNameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    Integer step;
    boolean isStepOne;
    boolean isStepZero;
    boolean isStepTwo;
    int subtitleOneVisibility;
    int subtitleZeroVisibility;
    int inputsStepOneVisibility;
    int subtitleTwoVisibility;
    synchronized (this) {
        // Copies and zeroes the field in one locked step, so a setViewModel that arrives during
        // this pass sets a fresh bit and triggers another rebind instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    SignupFormView.SignupFormState signupforminit = this.mViewModel;
    // Bit 1 marks a new view model and bit 2 a full rebind; either one refreshes the step-dependent views.
    if ((dirtyFlags & 3L) != 0) {
      // getStep may return a null Integer; safeUnbox maps that null to 0, just as it does when
      // there is no view model.
      step = (signupforminit != null) ? signupforminit.getStep() : null;
      // Step 1 shows the birth year and email, step 2 the password, its confirmation and the
      // status, step 0 the first and last names.
      isStepZero = ViewDataBinding.safeUnbox(step) == 1;
      isStepOne = ViewDataBinding.safeUnbox(step) == 2;
      // A null view model therefore counts as step 0 and shows the names.
      isStepTwo = ViewDataBinding.safeUnbox(step) == 0;
      if ((dirtyFlags & 3L) != 0) {
        // These bits go into the local copy only; the field is already zeroed, so they do not
        // affect hasPendingBindings.
        dirtyFlags |= (isStepZero) ? 0x8L : 0x4L;
      }
      if ((dirtyFlags & 3L) != 0) {
        dirtyFlags |= (isStepOne) ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 3L) != 0) {
        dirtyFlags |= (isStepTwo) ? 0x20L : 0x10L;
      }
      // Example: step 2 makes isStepOne true, so the password, confirmation and status views
      // become VISIBLE while the birth, email and name layouts become GONE.
      subtitleZeroVisibility = (isStepZero) ? android.view.View.VISIBLE : android.view.View.GONE;
      subtitleOneVisibility = (isStepOne) ? android.view.View.VISIBLE : android.view.View.GONE;
      subtitleTwoVisibility = (isStepTwo) ? android.view.View.VISIBLE : android.view.View.GONE;
      // Birth year and email share the step 1 visibility.
      inputsStepOneVisibility = subtitleZeroVisibility;
    } else {
      // Placeholders that give the locals a definite value for the compiler; they are never
      // applied, because the setVisibility block runs under the same test.
      inputsStepOneVisibility = 0;
      subtitleTwoVisibility = 0;
      subtitleOneVisibility = 0;
      subtitleZeroVisibility = 0;
    }
    if ((dirtyFlags & 3L) != 0) {
      // For a step of 0, 1 or 2 exactly one of the three visibility values is VISIBLE; any other
      // step hides all seven views.
      this.birthLayout.setVisibility(inputsStepOneVisibility);
      this.emailLayout.setVisibility(inputsStepOneVisibility);
      this.firstNameLayout.setVisibility(subtitleTwoVisibility);
      this.lastNameLayout.setVisibility(subtitleTwoVisibility);
      this.statusText.setVisibility(subtitleOneVisibility);
      this.passwordConfirmLayout.setVisibility(subtitleOneVisibility);
      this.passwordLayout.setVisibility(subtitleOneVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Sets 0x2 rather than the view-model bit; both bits fall inside the 3L mask that
        // executeBindings tests.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int variableId, Object variable, int dataBinderBrId) {
    return false;
  }

  @Override
  public void setViewModel(@Nullable SignupFormView.SignupFormState viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
        // The OR keeps a pending full-rebind bit set instead of replacing it.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other variable id is declined with false, which tells the caller the variable does not
    // belong to this layout.
    if (generated.BR.viewModel == variableId) {
      // The cast throws ClassCastException if the value is not a SignupFormState; null passes
      // through and leads to the names step.
      setViewModel((SignupFormView.SignupFormState) variable);
      return true;
    }
    return false;
  }
}
