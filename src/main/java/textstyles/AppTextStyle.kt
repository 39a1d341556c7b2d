package textstyles

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import core.FontIds

/** [style] set in the app's font family (its medium, regular and bold faces). */
fun appTextStyle(style: TextStyle): TextStyle = style.merge(
    TextStyle(
        fontFamily = FontFamily(
            Font(FontIds.medium, FontWeight.Medium),
            Font(FontIds.regular, FontWeight.Normal),
            Font(FontIds.bold, FontWeight.Bold)
        )
    )
)
