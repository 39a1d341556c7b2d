/*
 * Data binding for a settings layout made of a ScrollView root and fifteen buttons. The static
 * table maps each button's view id to a slot in the array that mapBindings fills. The second
 * constructor takes views out of that array and passes them to the base class in the order the
 * base constructor expects, keeping slot 0 as the scrollView. No variables are bound, so the
 * dirty-flag methods only track whether a pass is pending.
 */
package settings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import settingsids.SettingsIds;

public class SettingsBinding extends SettingsBindingBase {
    /**
     * Null because the layout embeds no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the mapBindings array; slot 0 has no entry here
     * and holds the root ScrollView.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit value 1 marks everything stale; the constructor's -1 sets every bit.
     */
    public long mDirtyFlags;
    public final ScrollView scrollView;

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, a binding pass only clears the pending flags.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // requestRebind is called after the lock is released and schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields exist, so a field change never causes a rebind.
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(SettingsIds.thirdButton, 1);
        sparseIntArray.put(SettingsIds.ninthButton, 2);
        sparseIntArray.put(SettingsIds.tenthButton, 3);
        sparseIntArray.put(SettingsIds.eighthButton, 4);
        sparseIntArray.put(SettingsIds.seventhButton, 5);
        sparseIntArray.put(SettingsIds.fifteenthButton, 6);
        sparseIntArray.put(SettingsIds.fourteenthButton, 7);
        sparseIntArray.put(SettingsIds.secondButton, 8);
        sparseIntArray.put(SettingsIds.firstButton, 9);
        sparseIntArray.put(SettingsIds.twelfthButton, 10);
        sparseIntArray.put(SettingsIds.thirteenthButton, 11);
        sparseIntArray.put(SettingsIds.eleventhButton, 12);
        sparseIntArray.put(SettingsIds.sixthButton, 13);
        sparseIntArray.put(SettingsIds.fifthButton, 14);
        sparseIntArray.put(SettingsIds.fourthButton, 15);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View view) {
        // 16 slots: one for the root plus one for each of the fifteen mapped buttons.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Each argument is cast from its slot, for example slot 9 (firstButton) goes first and
        // slot 8 (secondButton) next. The 0 is the count of observed local fields.
        super(bindingComponent, view, 0, (Button) objArr[9], (Button) objArr[8], (Button) objArr[1], (Button) objArr[15], (Button) objArr[14], (Button) objArr[13], (Button) objArr[5], (Button) objArr[4], (Button) objArr[2], (Button) objArr[3], (Button) objArr[12], (Button) objArr[10], (Button) objArr[11], (Button) objArr[7], (Button) objArr[6]);
        this.mDirtyFlags = -1L;
        ScrollView scrollView = (ScrollView) objArr[0];
        this.scrollView = scrollView;
        scrollView.setTag(null);
        // setRootTag records this binding on the root view after the view's own tag has been
        // cleared.
        setRootTag(view);
        // Runs last, once every field is assigned, to schedule the first binding pass.
        invalidateAll();
    }
}
