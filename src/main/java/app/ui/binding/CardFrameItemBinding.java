/*
 * Binds a card layout whose root is a FrameLayout. The constructor locates the seven child views
 * through mapBindings and passes them to the shared CardItemBinding fields. Rebinding is tracked
 * in a single dirty-flag word guarded by the instance lock. The layout declares no variables, so
 * executeBindings only clears the flags, and hasPendingBindings reports whether invalidateAll ran
 * since the last execution.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.misc.ViewIds;

public class CardFrameItemBinding extends CardItemBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 stays for
     * the root.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.imageCard, 1);
        viewsWithIds.put(ViewIds.actionButton, 2);
        viewsWithIds.put(ViewIds.textCard, 3);
        viewsWithIds.put(ViewIds.thumbnailImage, 4);
        viewsWithIds.put(ViewIds.detailText, 5);
        viewsWithIds.put(ViewIds.subtitleText, 6);
        viewsWithIds.put(ViewIds.titleText, 7);
    }

    /**
     * Starts at -1 (all bits set) and is then set to 1 by invalidateAll in the constructor and to
     * 0 by executeBindings.
     */
    public long dirtyFlags = -1;

    public final FrameLayout rootLayout;

    public CardFrameItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array length: the root in slot 0 plus the seven mapped views in slots 1 to 7.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    public CardFrameItemBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The casts read slots by the numbers in viewsWithIds. For example, actionButton was put
        // at 2, so bindings[2] is the ImageButton. Changing one side without the other breaks the
        // match.
        super(bindingComponent, root, 0,
                (android.widget.ImageButton) bindings[2],
                (androidx.cardview.widget.CardView) bindings[1],
                (android.widget.TextView) bindings[7],
                (android.widget.ImageView) bindings[4],
                (androidx.cardview.widget.CardView) bindings[3],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fi, Object obj, int index) {
        // No observable fields are registered (the local field count is 0), so every change
        // notification returns false.
        switch (fi) {
            default:
                return false;
        }
    }
}
