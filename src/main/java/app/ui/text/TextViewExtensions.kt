package app.ui.text

import android.util.TypedValue
import android.widget.TextView

/**
 * Sets the text size from [textSize] (in sp) so that it ignores the device's font scale.
 * Does nothing when the font scale is 1 or the resulting pixel size is already applied.
 */
fun TextView.applyScaledTextSize(textSize: Float) {
    val sp = resources.configuration.fontScale
    if (sp != 1f) {
        // Dividing by the font scale cancels it, as scaledDensity already includes it; e.g. 14 sp
        // at density 2 and scale 1.5 gives 28 px.
        val size = textSize * resources.displayMetrics.scaledDensity / sp
        if (size != getTextSize()) {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                size
            )
        }
    }
}
