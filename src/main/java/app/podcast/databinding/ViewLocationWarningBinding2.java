/*
 * Concrete binding for the location warning layout, with the card as root and no binding
 * variables. The constructor fills three slots, the card at 0, the title at 1 and the button at 2,
 * hands them to the base class and requests the first rebind. executeBindings only clears the
 * dirty flag.
 */
package app.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.constants.LayoutViewIds;

public class ViewLocationWarningBinding2 extends ViewLocationWarningBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the title and button view ids to slots 1 and 2; the root card takes slot 0 without an
     * entry.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put( LayoutViewIds.titleText, 1 );
        viewIdMap.put( LayoutViewIds.actionButton, 2 );
    }

    public long dirtyFlags = -1L;

    public ViewLocationWarningBinding2( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, includes, viewIdMap ) );
    }

    public ViewLocationWarningBinding2( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // Reorders slots to the base constructor's order: button from 2, card from 0, title from
        // 1, with no observable local fields.
        super( bindingComponent, root, 0

                ,  (AppCompatButton) bindings[ 2 ]
                ,  (CardView) bindings[ 0 ]
                ,  (TextView) bindings[ 1 ] );
        this.cardView.setTag( null );
        setRootTag( root );
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings, because dirtyFlags starts at -1 and
            // invalidateAll resets it to 1.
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
}
