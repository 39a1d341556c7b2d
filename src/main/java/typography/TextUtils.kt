package typography

import android.util.TypedValue
import android.widget.TextView

object TextUtils {
    /** Sets [sizeSp] in scaled pixels, so the label follows the user's font scale. */
    @JvmStatic
    fun setTextSize(view: TextView, sizeSp: Float) = view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
}
