/*
 * Binds a horizontal scroll view that holds two linear panels, with no binding variables or
 * observable fields. The views resolve into three slots, the scroll view at 0 and the panels at 1
 * and 2, and the panels go to LinearPairBinding. After construction only the dirty flag changes.
 */
package app.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LiveStreamsLayoutBinding extends LinearPairBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No id map is supplied, so mapBindings receives no view ids to match.
     */
    public static final SparseIntArray viewIdMap = null;

    public final HorizontalScrollView scrollView;
    public long dirtyFlags = -1L;

    public LiveStreamsLayoutBinding( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, includes, viewIdMap ) );
    }

    public LiveStreamsLayoutBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        super( bindingComponent, root, 0

                , (LinearLayout) bindings[ 1 ]
                , (LinearLayout) bindings[ 2 ] );
        this.scrollView = (HorizontalScrollView) bindings[ 0 ];
        this.scrollView.setTag( null );
        // Tags on the scroll view and both panels are cleared before the root tag stores this
        // binding.
        this.leftPanel.setTag( null );
        this.rightPanel.setTag( null );
        setRootTag( root );
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A rebind stays pending from construction until executeBindings runs, since the flag
            // starts at -1 and invalidateAll sets it to 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object variable, int bindingComponentLevel ) {
        return false;
    }

    @Override
    public boolean setVariable( int variableId, Object variable ) {
        // No variables are declared, so none is ever set.
        return false;
    }
}
