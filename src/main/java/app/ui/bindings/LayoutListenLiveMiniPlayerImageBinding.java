/*
 * Binds a layout whose only view is its root, so its whole state is one dirty flag: the
 * constructor sets it, executeBindings clears it, and no variable or observable sets it again.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormeria.fourier.ui.view.miniplayer.MiniPlayerImage;

/**
 * Binding of layout_listen_live_mini_player_image: the root is the mini player image itself and
 * the layout declares no variables.
 */
public class LayoutListenLiveMiniPlayerImageBinding extends MiniPlayerImageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public LayoutListenLiveMiniPlayerImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings puts the root, the one view it maps, at index 0 of the array the next
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public LayoutListenLiveMiniPlayerImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MiniPlayerImage) bindings[0]);
        this.miniPlayerImage.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag and schedules a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the only flag; hasPendingBindings stays true until executeBindings resets it
            // to 0.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object observable, int fieldID) {
        // With no observable fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
