/*
 * Abstract data-binding base for a location warning card that holds its action button, card view
 * and title text, which a subclass locates and passes to the constructor with the root.
 */
package app.podcast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLocationWarningBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;
    public final CardView cardView;
    public final TextView titleText;

    public ViewLocationWarningBinding( Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, CardView cardView, TextView titleText ) {
        super( bindingComponent, root, localFieldCount );
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.titleText = titleText;
    }
}
