package styles

import android.widget.TextView
import textspan.ResizableTextUtils

/**
 * Text sizes of list rows that keep their size whatever the user's font scale.
 */
object TextStyles {
    fun applyTextSize(view: TextView, sizeSp: Float) = ResizableTextUtils.setNonScaledTextSize(view, sizeSp)
}
