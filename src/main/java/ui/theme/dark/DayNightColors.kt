/*
 * Chooses colours for the system light or dark theme. colorResourcesDayNight returns the dark
 * resource when dark mode is on and one is given. Otherwise it loads the light resource and passes
 * it to invertInDarkMode, which in dark mode flips its HSL lightness through invertColor.
 * DayNightColors forwards to these functions.
 */
package ui.theme.dark

import androidx.annotation.ColorRes
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.core.graphics.ColorUtils

@Composable
fun colorResourcesDayNight(
    @ColorRes id: Int,
    @ColorRes ifDarkModeId: Int? = null
): Color {
    val isDarkMode = isSystemInDarkTheme()
    return when {
        isDarkMode && ifDarkModeId != null -> colorResource(ifDarkModeId)
        else -> invertInDarkMode(colorResource(id))
    }
}

fun invertColor(color: Color): Color {
    val hsv = FloatArray(3) { 0F }
    // colorToHSL fills the array as hue, saturation and lightness, so index 2 is lightness; for
    // example, 0.2 becomes 0.8, while 0.5 stays unchanged.
    ColorUtils.colorToHSL(
        color.toArgb(),
        hsv
    )
    // Invert the lightness component
    hsv[2] = 1 - hsv[2]
    return Color(ColorUtils.HSLToColor(hsv))
}

@Composable
fun invertInDarkMode(color: Color): Color {
    val isDarkMode = isSystemInDarkTheme()
    return when {
        isDarkMode -> invertColor(color)
        else -> color
    }
}

/** The day/night colour helpers above, for callers that reach them through DayNightColors. */
object DayNightColors {
    @Composable
    fun colorResourcesDayNight(@ColorRes id: Int, @ColorRes ifDarkModeId: Int? = null): Color =
        ui.theme.dark.colorResourcesDayNight(id, ifDarkModeId)

    fun invertColor(color: Color): Color = ui.theme.dark.invertColor(color)
}
