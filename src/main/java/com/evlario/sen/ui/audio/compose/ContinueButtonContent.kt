/*
 * Renders a full-width, centered continue label that starts password submission through
 * ContinueClickAction when tapped. It shares the password MutableState with the field and its
 * listener, so the action reads whatever text is current at the moment of the click rather than
 * when the label was composed.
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

internal class ContinueButtonContent(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
    private val passwordState: MutableState<String>,
) {
    @Composable
    fun composeContinueButton() {
        // Same modifier order as the back label: padding is applied after clickable, so the 14dp
        // margin is part of the tap area.
        val seal =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    // passwordState is passed by reference, so validation sees the latest trimmed
                    // value set by PasswordChangeListener.
                    ContinueClickAction(fragment, passwordState).onContinueClicked()
                }.padding(14.dp)
        // Style matches the back label exactly, so both buttons look alike and differ only in text
        // and action.
        Text(
            stringResource(R.string.accessibility_continue),
            modifier = seal,
            style =
                MaterialTheme.typography.body1.copy(
                    color = colorResource(R.color.eerieBlack),
                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                ),
        )
    }
}
