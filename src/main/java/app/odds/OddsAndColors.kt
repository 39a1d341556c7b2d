package app.odds

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One odds cell: the odds text on the market's colour. Colours are "#RRGGBB" strings; a missing
 * or unreadable colour falls back to the theme's surface and text colours. [clickable] cells are
 * drawn the same way; the tap is handled by the card around them.
 */
@Composable
fun OddsAndColors(
    odds: String?,
    colorString: String?,
    textColorString: String?,
    clickable: Boolean,
    width: Dp,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .width(width)
            .height(36.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(parse(colorString) ?: MaterialTheme.colors.surface),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = odds ?: "-",
            color = parse(textColorString) ?: MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
        )
    }
}

private fun parse(color: String?): Color? =
    try {
        color?.takeIf { it.isNotEmpty() }?.let { Color(android.graphics.Color.parseColor(it)) }
    } catch (e: IllegalArgumentException) {
        null
    }
