/*
 * Concrete header binding that fills the base fields from a five-slot view array and tracks a
 * pending-rebind flag. The layout has no variables or expressions, so a rebind only zeroes the
 * flag, and setVariable and onFieldChange both report that nothing was handled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ResourceIds;

public class ItemHeaderBindingImpl extends ItemHeaderBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap;

  static {
    // The same four item ids as the banner binding fill slots 1 to 4; slot 0 is kept for the
    // FrameLayout root.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ResourceIds.itemBadge, 1);
    viewIdMap.put(ResourceIds.itemIcon, 2);
    viewIdMap.put(ResourceIds.itemSubtitle, 3);
    viewIdMap.put(ResourceIds.itemTitle, 4);
  }

  public final FrameLayout rootLayout;

  public long dirtyFlags = -1L;

  public ItemHeaderBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 5, includes, viewIdMap));
  }

  public ItemHeaderBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // The casts follow the slot numbers above: the icon comes from slot 2, the title from 4, the
    // subtitle from 3 and the badge from 1.
    super(component, root, 0, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (ImageView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // The root's tag is cleared, and setRootTag then replaces it with this binding so the
    // framework can find the binding from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that its writers use, so a flag set on another thread is
    // seen here.
    synchronized (this) {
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
  public boolean onFieldChange(int variableId, Object variable, int dataBinderBrId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }
}
