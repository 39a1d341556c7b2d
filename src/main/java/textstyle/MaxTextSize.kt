package textstyle

import android.util.TypedValue
import android.widget.TextView

/** Caps the text size at [maxSp] scaled pixels; a smaller size is kept. */
fun TextView.setMaxTextSize(maxSp: Float) {
    val maxPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxSp, resources.displayMetrics)
    if (textSize > maxPx) setTextSize(TypedValue.COMPLEX_UNIT_SP, maxSp)
}
