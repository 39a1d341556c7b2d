/*
 * Binds a layout whose root ScrollView holds a message text and two buttons, with no binding
 * variables. The constructor resolves the views into a four-slot array, passes the text and
 * buttons to DialogBinding and keeps the scroll view itself. After that, the dirty-flag methods
 * only track whether a rebind is pending.
 */
package app.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.constants.LayoutViewIds;

public class FragmentAudioFeedbackBinding extends DialogBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0, the root, has no entry.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put( LayoutViewIds.messageText, 1 );
        viewIdMap.put( LayoutViewIds.primaryButton, 2 );
        viewIdMap.put( LayoutViewIds.secondaryButton, 3 );
    }

    public final ScrollView scrollView;
    public long dirtyFlags = -1L;

    public FragmentAudioFeedbackBinding( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 4, includes, viewIdMap ) );
    }

    public FragmentAudioFeedbackBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // Passes the buttons from slots 2 and 3, then the text from slot 1, with 0 observable
        // local fields.
        super( bindingComponent, root, 0

                ,  (Button) bindings[ 2 ]
                ,  (Button) bindings[ 3 ]
                ,  (TextView) bindings[ 1 ]
        );
        this.scrollView = (ScrollView) bindings[ 0 ];
        this.scrollView.setTag( null );
        // Stores this binding on the root view; invalidateAll then requests the first rebind.
        setRootTag( root );
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any dirty bit is set: -1 at construction, or 1 after invalidateAll,
            // until executeBindings clears it to 0.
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
    public boolean setVariable( int variableId, Object variable ) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object variable, int bindingComponentLevel ) {
        return false;
    }
}
