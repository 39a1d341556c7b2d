/*
 * Data-binding base for a card layout with a button and a text view, kept as public final fields
 * set once in the constructor. The location-warning getters return those same fields, so getter
 * calls and direct field access reach the same view objects.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardButtonBinding extends ViewDataBinding {
	// views
	public final AppCompatButton button;
	public final CardView cardView;
	public final TextView textView;

	/**
	 * The three views arrive already found by the subclass; this constructor only stores them
	 * after passing the shared binding state up.
	 */
	public CardButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button, CardView cardView, TextView textView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.button = button;
		this.cardView = cardView;
		this.textView = textView;
	}

	// The names the active audio sheet's fragment uses for the location warning card.
	public CardView getLocationWarningRoot() {
		return cardView;
	}

	public AppCompatButton getLocationWarningButton() {
		return button;
	}

	public TextView getLocationWarningText() {
		return textView;
	}
}
