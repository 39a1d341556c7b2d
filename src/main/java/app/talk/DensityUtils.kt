/*
 * Converts dp-valued floats to pixels, using the composition's density or a supplied one, and
 * interpolates linearly between two floats.
 */
package app.talk

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

@Composable
fun Float.toPxf(): Float {
    val density = LocalDensity.current
    return toPx(density)
}
fun Float.toPx(density: Density): Float {
    return with(density) { this@toPx.dp.toPx() }
}
/**
 * Fraction 0 returns start and 1 returns stop; start 0, stop 10, fraction 0.5 gives 5.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}

val defaultSpacing = 24.dp
