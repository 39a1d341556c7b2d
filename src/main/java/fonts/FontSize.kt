package fonts

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import app.player.controls2.nonScaledSp

/**
 * Text size for Compose text that ignores the user's font scale setting, as the app's views do
 * with setScaledTextSize: 16.sp at font scale 1.25 gives 12.8.sp, which renders like 16.sp at 1.0.
 */
@Composable
fun adjustedFontSize(size: TextUnit): TextUnit = size.nonScaledSp
