/*
 * Maps the sheet's eleven views into slots and hands ten of them to the base class, keeping the
 * root here. The layout has no variables or observed fields, so executeBindings only clears the
 * dirty bit.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evlario.sen.R;

public class GeoLocationSheetBindingImpl extends GeoLocationSheetBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view except the root is found by its id, in slots 1 to 10. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.whereAreYouLocatedContainer, 1);
        sViewsWithIds.put(R.id.imgWhereAreYouLocated, 2);
        sViewsWithIds.put(R.id.txtSheetGeoLocationTitle, 3);
        sViewsWithIds.put(R.id.space1, 4);
        sViewsWithIds.put(R.id.txtSheetGeoLocationSubtitle, 5);
        sViewsWithIds.put(R.id.space2, 6);
        sViewsWithIds.put(R.id.onboard_btn_geo_auto, 7);
        sViewsWithIds.put(R.id.space3, 8);
        sViewsWithIds.put(R.id.onboard_btn_geo_manual, 9);
        sViewsWithIds.put(R.id.space4, 10);
    }
    /**
     * The root ConstraintLayout from slot 0. It is separate from the base layoutRoot, which is the
     * container in slot 1.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot2;
    public long dirtyFlags = -1L;

    public GeoLocationSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public GeoLocationSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // buttonFirst gets slot 7, keyed by onboard_btn_geo_auto, and buttonSecond gets slot 9,
        // keyed by onboard_btn_geo_manual. The spacers take slots 4, 6, 8 and 10 in that order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Space) bindings[4]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[8]
            , (android.widget.Space) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.layoutRoot2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot2.setTag(null);
        setRootTag(root);
        // Sets the single flag and schedules a pass, which only clears it again.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag. It keeps hasPendingBindings true until the next
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports success for every id while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
