/*
 * Reusable Compose pieces for a password-gated access screen, each stored as a parameterless
 * @Composable lambda that a caller invokes inside its own layout. None holds state, so what they
 * draw depends only on the theme, app resources and the surrounding composition. Text sizes pass
 * the theme's sizes through adjustedFontSize, and the two boxes show a centred spinner on a
 * translucent white panel.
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

object StadiumPaywallComposables {

    /**
     * Stacks a bold title above a normal-weight subtitle, with 24 dp of space above the title and
     * 8 dp between them; both texts fill the width, so their centring spans the whole parent.
     */
    val titleColumnLambda: @Composable () -> Unit = {
        Column {
            Spacer(modifier = Modifier.height(24.dp))

            // Title
            Text(
                text = "SEN Stadium Access",
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge.copy(
                    color = colorResource(R.color.eerieBlack),
                    fontSize = adjustedFontSize(MaterialTheme.typography.titleLarge.fontSize),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Subtitle
            Text(
                text = "Please enter the password to gain free access to SEN Stadium",
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = colorResource(R.color.eerieBlack),
                    fontSize = adjustedFontSize(MaterialTheme.typography.bodyMedium.fontSize),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                ),
            )

        }
    }

    /**
     * A 200 dp square with 14 dp rounded corners, filled with white at 30% opacity (300f / 1000f =
     * 0.3) so whatever lies behind shows through; the spinner has no progress value, so it
     * animates without end.
     */
    val logoBoxLambda: @Composable () -> Unit = {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(200.dp)
                .background(
                    color = Color.White.copy(alpha = 300f / 1000f),
                    shape = RoundedCornerShape(14.dp)
                )
        ) {
            CircularProgressIndicator(
            )
        }
    }

    /**
     * Start-aligned, so it sits right in right-to-left layouts; the style sets no colour, so the
     * text takes the surrounding content colour rather than the eerieBlack used in the title
     * column.
     */
    val passwordLabelLambda: @Composable () -> Unit = {
        Text(
            text = "Password",
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelLarge.copy(
                fontSize = adjustedFontSize(MaterialTheme.typography.labelLarge.fontSize),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
            ),
        )
    }

    /**
     * Draws the same translucent 200 dp box and spinner as logoBoxLambda; the two are separate
     * values, so a change to one leaves the other as it is.
     */
    val placeholderBoxLambda: @Composable () -> Unit = {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(200.dp)
                .background(
                    color = Color.White.copy(alpha = 300f / 1000f),
                    shape = RoundedCornerShape(14.dp)
                )
        ) {
            CircularProgressIndicator(
            )
        }
    }
}
