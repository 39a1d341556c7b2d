/*
 * Draws the centred continue row. Tapping it hands the password state to SubmitPassword, which
 * validates the text and starts the redeem call.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evlario.sen.R
import fonts.adjustedFontSize

/**
 * The password state is read only when the row is tapped, not when it is drawn. The button
 * therefore submits the value held at tap time.
 */
internal class RenderContinueButton(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
    private val password: MutableState<String>,
) {
    @Composable
    fun renderContinueButton() {
        Text(
            text = stringResource(id = R.string.accessibility_continue),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(
                    onClick = SubmitPassword(fragment, password)::submitPassword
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
