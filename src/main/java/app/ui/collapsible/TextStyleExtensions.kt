/*
 * Composable TextStyle helpers set a color from a string, invert it in dark theme, and remove font
 * padding.
 */
package app.ui.collapsible

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import ui.theme.dark.DayNightColors

@Composable
fun TextStyle.withColor(color: String?): TextStyle {
	color ?: return this
	// parseColor throws on strings it cannot read; runCatching turns that into null, so the style
	// comes back unchanged, while "#FF0000" gives red.
	return kotlin.runCatching {
		android.graphics.Color.parseColor(color)
	}.getOrNull()?.let { colorInt ->
		copy(color = Color(colorInt))
	} ?: this
}

@Composable
fun TextStyle.withColorAndDarkSupport(color: String?): TextStyle {
	return withColor(color).run {
		// Inversion works on the resulting style color, so a color the style already had is
		// inverted even when the string was null or could not be read.
		if (isSystemInDarkTheme()) { copy(color = (DayNightColors.invertColor(this.color))) } else { this }
	}
}


/**
 * This turns off font padding and centers the line height, trimming both top and bottom.
 */
@Composable
fun TextStyle.withoutFontPadding() = copy(
	platformStyle = PlatformTextStyle(includeFontPadding = false),
	lineHeightStyle = LineHeightStyle(
		alignment = LineHeightStyle.Alignment.Center,
		trim = LineHeightStyle.Trim.Both,
	)
)
