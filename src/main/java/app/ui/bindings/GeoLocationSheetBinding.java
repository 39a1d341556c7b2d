/*
 * Holds the views of a location sheet layout that has no variables. A subclass constructor passes
 * in an icon, two buttons, four spacers, two text views and an inner ConstraintLayout, and every
 * one of them is kept final. The class adds nothing else, so all binding behaviour comes from the
 * subclass.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GeoLocationSheetBinding extends ViewDataBinding {
    public final ImageView imageIcon;
    public final Button buttonFirst;
    public final Button buttonSecond;
    public final Space spaceTop;
    public final Space spaceUpper;
    public final Space spaceLower;
    public final Space spaceBottom;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final ConstraintLayout layoutRoot;

    /**
     * The types repeat (four Space, two Button, two TextView), so only the order tells a subclass
     * which view belongs in which field.
     */
    public GeoLocationSheetBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageIcon, Button buttonFirst, Button buttonSecond, Space spaceTop, Space spaceUpper,
                                   Space spaceLower, Space spaceBottom, TextView textTitle, TextView textSubtitle, ConstraintLayout layoutRoot) {
        super(bindingComponent, root, localFieldCount);
        this.imageIcon = imageIcon;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.spaceTop = spaceTop;
        this.spaceUpper = spaceUpper;
        this.spaceLower = spaceLower;
        this.spaceBottom = spaceBottom;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.layoutRoot = layoutRoot;
    }

}
