/*
 * View binding for a text item layout: a ConstraintLayout root holding one required TextView.
 * inflate creates the view tree and optionally attaches it; bind finds the text view and fails
 * fast if the layout lacks it.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import textresources.LayoutIds;
import textresources.TextViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextItemBinding implements ViewBinding {
	public final ConstraintLayout rootView;

	public final TextView textView;

	public TextItemBinding(ConstraintLayout rootView, TextView textView) {
		this.rootView = rootView;
		this.textView = textView;
	}

	/** The text view, under the name the collapsible text view reads it by. */
	public TextView getItemCollapsibleTextView() {
		return textView;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

	public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating with attach false and adding the view manually lets bind always receive the
		// item root, not the parent.
		final View view = inflater.inflate(LayoutIds.textItem, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}

	public static TextItemBinding bind(View rootView) {
		// Searches the root's children for the text view id.
		TextView textView = (TextView) ViewBindings.findChildViewById(rootView, TextViewIds.textView);
		if (textView == null) {
			// Resolves the id to its resource name so the error shows which view is missing.
			String missingId =
				rootView.getResources().getResourceName(TextViewIds.textView);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// Assumes the root view is a ConstraintLayout; any other root fails the cast.
		return new TextItemBinding((ConstraintLayout) rootView, textView);
	}
}
