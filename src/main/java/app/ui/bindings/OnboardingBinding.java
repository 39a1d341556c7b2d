/*
 * Holds the views of an onboarding layout that has no variables: a logo image, a
 * NestedRecyclerView, two spacers and four text views. All of them are passed in by a subclass
 * constructor and kept final.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evlario.sen.ui.NestedRecyclerView;

public abstract class OnboardingBinding extends ViewDataBinding {
    public final ImageView imageLogo;
    public final NestedRecyclerView recyclerView;
    public final Space spaceTop;
    public final Space spaceBottom;
    public final TextView textTitle;
    public final TextView textWelcomeFirst;
    public final TextView textWelcomeSecond;
    public final TextView textFinish;

    /**
     * The four TextView parameters share one type, so only their order tells the subclass which
     * view goes to which field.
     */
    public OnboardingBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageLogo, NestedRecyclerView recyclerView, Space spaceTop, Space spaceBottom,
                             TextView textTitle, TextView textWelcomeFirst, TextView textWelcomeSecond, TextView textFinish) {
        super(bindingComponent, root, localFieldCount);
        this.imageLogo = imageLogo;
        this.recyclerView = recyclerView;
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
        this.textTitle = textTitle;
        this.textWelcomeFirst = textWelcomeFirst;
        this.textWelcomeSecond = textWelcomeSecond;
        this.textFinish = textFinish;
    }

}
