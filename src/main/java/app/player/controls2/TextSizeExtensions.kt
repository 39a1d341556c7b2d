package app.player.controls2

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Sp size that cancels out the user's font scale setting.
val TextUnit.nonScaledSp: TextUnit
    @Composable
    get() = (value / LocalDensity.current.fontScale).sp

/**
 * Sets pixels equal to size × density, ignoring the user's font scale.
 */
fun TextView.setScaledTextSize(size: Float) {
    val scale = resources.configuration.fontScale
    // scaledDensity already includes the font scale, so dividing by it leaves the plain density.
    val realSize = size * resources.displayMetrics.scaledDensity / scale
    // Skipping an equal size avoids a needless relayout.
    if (realSize != textSize)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, realSize)
}
