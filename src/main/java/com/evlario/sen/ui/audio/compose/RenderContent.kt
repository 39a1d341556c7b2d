/*
 * Draws a full-width, centred, bold text row labelled with the back string. Tapping it hides the
 * free-access alert through ClearError. The font size is the body1 size passed through
 * adjustedFontSize, and the colour is eerieBlack.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.evlario.sen.R
import fonts.adjustedFontSize

internal class RenderContent(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) {
    @Composable
    fun renderContent() {
        // A new ClearError is built on each composition. It holds only the fragment, so every
        // instance changes the same alert flag.
        Text(
            text = stringResource(id = R.string.accessibility_back),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    onClick = ClearError(fragment)::clearError
                )
                .padding(14.dp),
            style = MaterialTheme.typography.body1.copy(
                color = colorResource(id = R.color.eerieBlack),
                fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }
}
