/*
 * Draws the dialog's confirm button as a full-width, centred, bold text that runs
 * ConfirmDialogAction against the same activity when tapped. If the activity gives no label
 * resource id, the label falls back to the accessibility_continue string.
 */
package com.evlario.sen.ui.landing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evlario.sen.R
import fonts.adjustedFontSize as scaledFontSize

/**
 * Content composable for confirm button.
 */
private class ContinueButtonContent(private val activity: LandingActivity) {
    @Composable
    fun Content() {
        // clickable precedes padding, so the whole 14dp-padded row responds to taps. The text size
        // comes from bodyLarge scaled through scaledFontSize, matching the cancel button's
        // styling.
        Text(
            text = stringResource(activity.continueTextResId ?: R.string.accessibility_continue),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(onClick = ConfirmDialogAction(activity))
                .padding(14.dp),
            style = MaterialTheme.typography.bodyLarge.copy(
                color = colorResource(R.color.eerieBlack),
                fontSize = scaledFontSize(MaterialTheme.typography.bodyLarge.fontSize),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }
}
