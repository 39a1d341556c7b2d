/*
 * Concrete binding for the single-ComposeView layout, with no variables, so its work is only
 * tracking whether a rebind is pending. The second constructor receives the mapped views, tags the
 * root and marks the binding dirty.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComposeViewBindingImpl extends ComposeViewBinding {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * No extra ids are needed because the only view is the root itself.
	 */
	public static final SparseIntArray viewsWithIds = null;

	public long dirtyFlags = -1L;

	public ComposeViewBindingImpl(DataBindingComponent bindingComponent, View root) {
		// One slot: the ComposeView root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout declares no variables.
		return true;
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
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int variableId, Object variable, int fieldId) {
		return false;
	}

	public ComposeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ComposeView) bindings[0]);
		this.composeView.setTag(null);
		setRootTag(root);
		// Marks the binding dirty so the next rebind runs executeBindings once.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// No expressions to evaluate, so this only clears the pending flag.
			dirtyFlags = 0L;
		}
	}
}
