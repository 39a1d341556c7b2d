/*
 * Abstract data-binding base that holds two LinearLayout panels; a subclass locates them and
 * passes them, with the root and its local field count, to ViewDataBinding.
 */
package app.podcast.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearPairBinding extends ViewDataBinding {

    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;

    public LinearPairBinding( Object bindingComponent, View root, int localFieldCount, LinearLayout leftPanel, LinearLayout rightPanel ) {
        super( bindingComponent, root, localFieldCount );
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }
}
