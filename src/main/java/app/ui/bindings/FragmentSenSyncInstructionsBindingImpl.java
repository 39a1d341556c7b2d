/*
 * Binds the sync-instructions layout, whose only mapped view is a Compose host in slot 0. Both
 * lookup tables are null, so mapBindings finds that view by its tag in a one-slot array. With no
 * variables and no observed fields, binding only resets the dirty mask; any content comes from
 * whatever code sets up the Compose view.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentSenSyncInstructionsBindingImpl extends FragmentSenSyncInstructionsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentSenSyncInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has one slot, for the Compose host.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public FragmentSenSyncInstructionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, hence 0.
        super(bindingComponent, root, 0
                , (androidx.compose.ui.platform.ComposeView) bindings[0]
        );
        // Clears the mapping tag from the Compose host now that the view has been captured.
        this.syncInstructionsComposeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit so hasPendingBindings reports work until executeBindings runs.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldID, Object observable, int fieldID) {
        // Returns false for every field, since none is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so binding only clears the mask.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
