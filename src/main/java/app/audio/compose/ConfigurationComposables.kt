/*
 * Holds one composable lambda that renders a string resource as bold, white, centered text on a
 * single line, cut with an ellipsis if it is too long, with its size passed through
 * adjustedFontSize. The RowScope receiver means it can only be invoked where a RowScope is in
 * scope, such as a button's content slot.
 */
package app.audio.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.evlario.sen.R
import fonts.adjustedFontSize

/**
 * Because the lambda is a property of an object, it is created once, on first access, and every
 * caller shares that instance.
 */
object ConfigurationComposables {
    // Sign-up button label
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.sen_one_signup),
            style = MaterialTheme.typography.bodySmall.copy(
                color = Color.White,
                fontSize = adjustedFontSize(MaterialTheme.typography.bodySmall.fontSize),
                fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.wrapContentHeight())
    }
}
