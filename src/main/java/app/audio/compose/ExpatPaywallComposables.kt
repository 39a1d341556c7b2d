/*
 * Four parameterless composable lambdas for a password-gated access screen: two identical loading
 * placeholders, a heading block with a title and an instruction line, and a "Password" label.
 * Callers pass them as content slots. None of them holds or reads state, so they can be used in
 * any order. Every text size is the theme style's size passed through adjustedFontSize.
 */
package app.audio.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evlario.sen.R
import fonts.adjustedFontSize

object ExpatPaywallComposables {
    // Loading placeholder
    val lambda1 = @Composable {
        // A 200dp square is painted 30% translucent white with 14dp rounded corners, and
        // contentAlignment centers the spinner inside it.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(200.dp)
                .background(Color.White.copy(alpha = 0.3f),
                    RoundedCornerShape(14.dp))
        ) {
            // With no progress argument the indicator is indeterminate and spins for as long as it
            // stays in composition.
            CircularProgressIndicator()
        }
    }
    val lambda2 = @Composable {
        Column {
            // The 24dp spacer puts a gap above the title, separating it from whatever the caller
            // places before this column.
            Spacer(modifier = Modifier.height(24.dp))
            // Center alignment only shows because fillMaxWidth gives the text the column's full
            // width; a wrapped-width text box would hug its content and centering would have no
            // visible effect.
            Text(text = "Contoso Overseas Access",
                style = MaterialTheme.typography.displaySmall.copy(
                    color = colorResource(id = R.color.eerieBlack),
                    fontSize = adjustedFontSize(MaterialTheme.typography.displaySmall.fontSize),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().wrapContentHeight())
            // An 8dp gap separates the title from the instruction line below it.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Please enter the password to gain free access to Contoso Overseas",
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = colorResource(id = R.color.eerieBlack),
                    fontSize = adjustedFontSize(MaterialTheme.typography.bodyLarge.fontSize),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().wrapContentHeight())
        }
    }
    /**
     * No color is set here, unlike the heading texts, so the label takes its color from the style
     * or the surrounding content color.
     */
    val lambda3 = @Composable {
        Text(text = "Password",
            style = MaterialTheme.typography.labelLarge.copy(
                fontSize = adjustedFontSize(MaterialTheme.typography.labelLarge.fontSize),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start),
            textAlign = TextAlign.Start)
    }
    // Loading placeholder
    val lambda4 = @Composable {
        // Draws the same box and spinner as lambda1.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(200.dp)
                .background(Color.White.copy(alpha = 0.3f),
                    RoundedCornerShape(14.dp))
        ) {
            CircularProgressIndicator()
        }
    }
}
