/*
 * Supplies a reusable composable that draws the feedback button's label from the
 * feedback_btn_allow_geolocation string.
 */
package app.podcast.ui4

import androidx.compose.runtime.Composable
import com.evlario.sen.R
import androidx.compose.ui.graphics.Color
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import fonts.adjustedFontSize as fixedFontSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object FeedbackComposables {

    val feedbackButtonContent: @Composable() (() -> Unit) = {
        val textModifier = Modifier.fillMaxWidth().wrapContentHeight().padding(0.dp, 14.dp)

        Text(
            text = stringResource(R.string.feedback_btn_allow_geolocation),
            modifier = textModifier,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3.copy(
                Color.White,
                fixedFontSize(MaterialTheme.typography.h3.fontSize),
                FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }

}
