/*
 * Maps nine views of the onboarding layout into slots: the root ConstraintLayout in slot 0 and
 * eight views found by id in slots 1 to 8. All but the root are passed to the base class. Nothing
 * is bound or observed, so executeBindings only clears the single dirty bit.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evlario.sen.R;

public class OnboardingBindingImpl extends OnboardingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space1, 1);
        sViewsWithIds.put(R.id.img_logo, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.txt_welcome_text1, 4);
        sViewsWithIds.put(R.id.txt_welcome_text2, 5);
        sViewsWithIds.put(R.id.space2, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.txt_finish, 8);
    }
    /**
     * The root from slot 0, held only here because the base constructor takes no root view.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    public long dirtyFlags = -1L;

    public OnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public OnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // imageLogo gets slot 2 (img_logo), recyclerView slot 7, and the spacers slots 1 and 6
        // (space1, space2).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.evlario.sen.ui.NestedRecyclerView) bindings[7]
            , (android.widget.Space) bindings[1]
            , (android.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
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
            // 1L is the only flag. It keeps hasPendingBindings true until executeBindings resets
            // it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reports false for every id, so a caller setting any variable learns that this layout did not
     * take it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
