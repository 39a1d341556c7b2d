/*
 * Provides two composable button labels for the migration sheet, both drawn by one private Label
 * that differs only in string and colour.
 */
package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evlario.sen.R
import fonts.adjustedFontSize

/**
 * Labels of the SENZ migration sheet's two buttons (SenzMigrationInformativeFragment): dismiss on
 * the light button, and the link to the new app (the informative alert's upgrade) on the black one.
 */
object MigrationButtonContent {
    /**
     * The dismiss label reads its colour from a resource inside the composition, so it follows the
     * current configuration, while the link label uses fixed white.
     */
    val dismiss: @Composable () -> Unit = { Label(R.string.dismiss, colorResource(R.color.eerieBlack)) }

    val openLink: @Composable () -> Unit = { Label(R.string.upgrade_caps, Color.White) }

    @Composable
    private fun Label(text: Int, color: Color) {
        // fillMaxWidth then wrapContentWidth centres the text within the full width; the h5 size
        // is passed through adjustedFontSize and the weight is forced bold.
        Text(
            text = stringResource(text),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(vertical = 13.5.dp),
            style = MaterialTheme.typography.h5.copy(
                color = color,
                fontSize = adjustedFontSize(MaterialTheme.typography.h5.fontSize),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }
}
