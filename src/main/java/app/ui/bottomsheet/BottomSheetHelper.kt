package app.ui.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ids.ResIds
import logging.Logger

fun BottomSheetDialogFragment.findBottomSheetBehavior(): BottomSheetBehavior<View>? {
    // BottomSheetBehavior.from throws if the view has no such behavior. Any exception is logged
    // and yields null.
    return try {
        dialog
            ?.findViewById<View>(ResIds.compose_view_saveable_id_tag)
            ?.let { view ->
                BottomSheetBehavior.from(view)
            }
    } catch (e: Exception) {
        Logger.error(e, "While finding BottomSheetBehavior")
        null
    }
}
