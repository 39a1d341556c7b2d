/*
 * Concrete binding for a card layout that has no bound variables. The constructor maps the
 * layout's views into a ten-slot array, passes nine of them to CardItemBinding's fields and keeps
 * slot 0 as the root frame. Because nothing is observed, the dirty state is only the
 * invalidate-all bit, and executeBindings just clears it without writing any view.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public class CardFrameBinding extends CardItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a fixed slot in the bindings array, and slot 0 is reserved for the root, so
        // these fill slots 1 to 9. The numbers must agree with the casts in the three-argument
        // constructor; for example card_view is slot 5 and becomes cardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_footer_text, 1);
        sViewsWithIds.put(R.id.card_action_button, 2);
        sViewsWithIds.put(R.id.card_frame_container, 3);
        sViewsWithIds.put(R.id.card_content, 4);
        sViewsWithIds.put(R.id.card_view, 5);
        sViewsWithIds.put(R.id.card_image, 6);
        sViewsWithIds.put(R.id.card_subtitle_text, 7);
        sViewsWithIds.put(R.id.card_value_text, 8);
        sViewsWithIds.put(R.id.card_title_text, 9);
    }
    @NonNull
    public final FrameLayout rootFrame;

    // only bit 0x1 (invalidate all); this layout has no bound fields
    public long mDirtyFlags = -1;
    public CardFrameBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten is the slot count mapBindings allocates: one more than the highest id slot, so that
        // index 0 can hold the root view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    public CardFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed fields, because this layout binds nothing. Each cast assumes its slot
        // holds that widget type, so a layout change that swaps a view's type fails here with
        // ClassCastException.
        super(bindingComponent, view, 0
            , (CardView) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (Button) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(view);
        // Leaves the binding dirty so a first pass is scheduled.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted while storing nothing, because there are no
        // variables to bind.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass: hasPendingBindings becomes false and no view is
     * written.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
