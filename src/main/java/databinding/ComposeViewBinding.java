/*
 * Data-binding base for a layout whose single view is a ComposeView, kept in a public final field.
 * The static inflate methods inflate that layout through the data-binding runtime and return the
 * typed binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.ComposeLayoutIds;

public abstract class ComposeViewBinding extends ViewDataBinding {
	// views
	public final ComposeView composeView;

	public ComposeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.composeView = composeView;
	}

	/**
	 * Uses the app-wide default binding component, so most callers need not supply one.
	 */
	public static ComposeViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ComposeViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// Inflates the fixed compose layout; attachToRoot decides whether the inflated view is
		// added to root.
		return ViewDataBinding.inflateInternal(inflater, ComposeLayoutIds.composeViewLayout, root, attachToRoot, bindingComponent);
	}
}
