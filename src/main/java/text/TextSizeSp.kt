package text

import android.util.TypedValue
import android.widget.TextView

/** Sets the text size in sp, so it follows the user's font scale. */
fun TextView.setTextSizeSp(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
}
