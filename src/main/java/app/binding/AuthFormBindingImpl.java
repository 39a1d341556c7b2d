/*
 * Concrete binding for the auth form: it finds the form's views once, stores them in the base
 * fields and keeps a dirty flag that tells the data binding framework whether a rebind is pending.
 * The layout has no variables or expressions, so a rebind only clears the flag.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.ResourceIds;

public class AuthFormBindingImpl extends AuthFormBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap;

  static {
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
    // root, so the eight slots run from 0 to 7.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ResourceIds.firstDivider, 1);
    viewIdMap.put(ResourceIds.secondDivider, 2);
    viewIdMap.put(ResourceIds.errorText, 3);
    viewIdMap.put(ResourceIds.firstLayout, 4);
    viewIdMap.put(ResourceIds.firstInput, 5);
    viewIdMap.put(ResourceIds.secondLayout, 6);
    viewIdMap.put(ResourceIds.secondInput, 7);
  }

  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public AuthFormBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // mapBindings walks the view tree once and returns an array of 8 views indexed by the slots
    // above.
    this(component, root, mapBindings(component, root, 8, includes, viewIdMap));
  }

  public AuthFormBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (TextInputLayout) bindings[4], (TextInputEditText) bindings[5],
        (TextView) bindings[3], (TextInputLayout) bindings[6], (TextInputEditText) bindings[7], (View) bindings[1], (View) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping, and setRootTag then stores this binding on the root
    // view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and schedules a rebind, so the initial -1L never survives construction.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        // With nothing to bind, clearing the flag is the whole rebind; hasPendingBindings then
        // reports false.
        dirtyFlags = 0;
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int variableId, Object variable, int dataBinderBrId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }
}
