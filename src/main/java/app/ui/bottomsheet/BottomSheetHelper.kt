/*
 * Returns the BottomSheetBehavior of the Material bottom sheet view in this fragment's dialog, or
 * null when the dialog or that view is absent.
 */
package app.ui.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber

fun BottomSheetDialogFragment.findBottomSheetBehavior(): BottomSheetBehavior<View>? {
    return try {
        dialog
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { view ->
                BottomSheetBehavior.from(view)
            }
    } catch (e: Exception) {
        // A failing lookup, such as a view without a BottomSheetBehavior, is logged and reported
        // as null too.
        Timber.e(e, "While finding BottomSheetBehavior")
        null
    }
}
