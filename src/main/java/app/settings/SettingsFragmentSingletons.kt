/*
 * Holds two composable lambdas for the debug-mode dialog content, kept as companion values so they
 * can be referenced without an instance. Both derive their text styles from the current
 * MaterialTheme typography and pass each font size through scaledFontSize before use.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fonts.adjustedFontSize as scaledFontSize
import com.evlario.sen.R

class SettingsFragmentSingletons {

    companion object {

        /**
         * Stacks a 24dp gap, the bold centered title, an 8dp gap and the centered description,
         * with both texts in the eerieBlack color resource.
         */
        val DebugModeDialog = @Composable {
            Column {
                Spacer(modifier = Modifier.height(24.dp))
                // textAlign is given both as a parameter and inside the copied style, and the
                // parameter wins in Compose Text, so the two must be changed together to stay
                // consistent.
                Text(text = stringResource(R.string.debug_mode_dialog_title), modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    textAlign = TextAlign.Center, style = MaterialTheme.typography.h6.copy(
                        color = colorResource(id = R.color.eerieBlack),
                        fontSize = scaledFontSize(MaterialTheme.typography.h6.fontSize),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center))
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = stringResource(R.string.debug_mode_dialog_description), modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    textAlign = TextAlign.Center, style = MaterialTheme.typography.body1.copy(
                        color = colorResource(id = R.color.eerieBlack),
                        fontSize = scaledFontSize(MaterialTheme.typography.body1.fontSize),
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center))
            }
        }

        /**
         * Start-aligned body2 hint with no color override, so it keeps whatever color the body2
         * style or surrounding content supplies rather than eerieBlack.
         */
        val PasswordHintDialog = @Composable {
            Text(text = stringResource(R.string.debug_mode_dialog_password_hint),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.body2.copy(
                    fontSize = scaledFontSize(MaterialTheme.typography.body2.fontSize),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start))
        }
    }

}
