package textspan

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * This size with the user's font scale divided out (as ResizableTextUtils.toNonScaledSp does): 16
 * at font scale 1.25 gives 12.8, which renders at the size of 16.sp at scale 1.0.
 */
@Composable
fun TextUnit.toNonScaledSp(): TextUnit = (value / LocalDensity.current.fontScale).sp
