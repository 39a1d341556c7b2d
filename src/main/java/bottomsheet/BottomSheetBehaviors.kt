package bottomsheet

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The behavior of this sheet's dialog, or null while no BottomSheetDialog is showing.
 */
fun BottomSheetDialogFragment.getBottomSheetBehavior(): BottomSheetBehavior<*>? =
    (dialog as? BottomSheetDialog)?.behavior
