package textscale

import android.util.TypedValue
import android.widget.TextView

// Applies the given size so that it no longer follows the system font scale.
fun TextView.setScaledTextSize(textSizeInDp: Float) {
    val scale = resources.configuration.fontScale
    // scaledDensity already includes fontScale, so dividing cancels it: 16dp at density 2 and
    // scale 1.5 gives 16*3/1.5 = 32px.
    val textSize = textSizeInDp * resources.displayMetrics.scaledDensity / scale
    // Skipping an equal size avoids a needless relayout.
    if (textSize != getTextSize()) {
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textSize
        )
    }
}
