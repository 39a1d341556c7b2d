/*
 * Concrete binding for the card layout with no variables, so binding work only tracks whether a
 * rebind is pending. The constructor maps the inflated views into slots, tags the root and marks
 * everything dirty.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ComposeViewIds;

public class CardButtonBindingImpl extends CardButtonBinding {

	public static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Maps the text and button view ids to binding slots 1 and 2; slot 0 is the root card.
	 */
	public static final SparseIntArray viewsWithIds = new SparseIntArray();
	static {
		viewsWithIds.put(ComposeViewIds.cardText, 1);
		viewsWithIds.put(ComposeViewIds.cardButton, 2);
	}

	/**
	 * Nonzero means a rebind is pending; invalidateAll sets it and executeBindings clears it, both
	 * under this object's lock.
	 */
	public long dirtyFlags = -1L;

	public CardButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Three slots: root card, text and button, matching the indices read in the other
		// constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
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

	public CardButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root card view, which is why it is cast to CardView.
		super(bindingComponent, root, 0, (AppCompatButton) (bindings[2]), (androidx.cardview.widget.CardView) (bindings[0]), (TextView) (bindings[1]));
		this.cardView.setTag(null);
		setRootTag(root);
		// Leaves the binding dirty so the first rebind request runs executeBindings.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// With no variables or expressions, executing bindings only clears the pending flag.
			dirtyFlags = 0L;
		}
	}
}
