/*
 * Draws the paywall action text and sends its tap to OnPurchaseClick. The label depends on the
 * current purchase outcome.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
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

internal class RenderPaywallButton(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
) {
    @Composable
    fun renderPaywallButton() {
        // Only a successful outcome shows the continue label. A null or failed outcome shows
        // dismiss. This matches OnPurchaseClick, which closes the sheet only on success.
        val paywallBtnStr = if (fragment.purchaseOutcome.value?.isSuccessful == true) {
            stringResource(id = R.string.accessibility_continue)
        } else {
            stringResource(id = R.string.dismiss)
        }
        // Unlike the other rows, this text is not full width. Its tap area is just the text plus
        // its 14dp padding.
        Text(
            text = paywallBtnStr,
            modifier = Modifier
                .clickable(
                    onClick = OnPurchaseClick(fragment)::onPurchaseClick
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
