/*
 * Holds a shared composable that draws the fixed "Download Now" label used as a landing button's
 * content.
 */
package app.landing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fonts.adjustedFontSize as c

object LandingComposables {
    /**
     * The label fills the width and has 13dp of vertical padding. It uses a white, bold copy of
     * the button typography, whose font size is passed through c.
     */
    val landingButtonContent: @Composable () -> Unit = {
        Text(
            "Download Now",
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 0.dp, vertical = 13.dp),
            style = MaterialTheme.typography.button.copy(
                color = Color.White,
                fontSize = c(MaterialTheme.typography.button.fontSize),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            ),
            textAlign = TextAlign.Center
        )
    }
}
