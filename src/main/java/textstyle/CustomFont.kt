package textstyle

import android.util.TypedValue
import android.widget.TextView

/** Applies the app's text size in sp, scaled by the user's font scale like any sp size. */
fun TextView.setCustomFont(sizeSp: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
}
