/*
 * Concrete banner binding: it maps the item's four views into slots, hands them to the base
 * constructor and tracks a dirty flag. The layout binds no data, so a rebind only resets that
 * flag.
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

public class ItemBannerBindingImpl extends ItemBannerBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap;

  static {
    // Slots 1 to 4 come from view ids; slot 0 is the FrameLayout root, which gives the five slots
    // requested below.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ResourceIds.itemBadge, 1);
    viewIdMap.put(ResourceIds.itemIcon, 2);
    viewIdMap.put(ResourceIds.itemSubtitle, 3);
    viewIdMap.put(ResourceIds.itemTitle, 4);
  }

  public final FrameLayout rootLayout;

  public long dirtyFlags = -1L;

  public ItemBannerBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    this(component, root, mapBindings(component, root, 5, includes, viewIdMap));
  }

  public ItemBannerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Slot order differs from argument order: slot 2 is the icon, 4 the title, 3 the subtitle and
    // 1 the badge.
    super(component, root, 0, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (ImageView) bindings[1]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the initial -1L with 0x1 and requests a rebind, so a rebind stays pending until
    // executeBindings clears the flag.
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
