package app.ui2

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** [drawColoredShadow] with its radii and offsets given as [Dp]. */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    borderRadius: Dp,
    shadowRadius: Dp,
    offsetY: Dp,
    offsetX: Dp,
) = drawColoredShadow(color, alpha, borderRadius.value, shadowRadius.value, offsetY.value, offsetX.value)
