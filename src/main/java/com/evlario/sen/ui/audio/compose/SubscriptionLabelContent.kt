/*
 * Renders a tappable label whose text and effect depend on the fragment's purchase result, with
 * tap handling done by SubscriptionToggleAction. Before a successful purchase it reads as dismiss;
 * after one it reads as continue, and both paths go through the same action, which branches on the
 * same state.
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

internal class SubscriptionLabelContent(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
) {
    @Composable
    fun composeSubscriptionLabel() {
        // No fillMaxWidth here, so the tap area is just the text plus 14dp on every side.
        val select =
            Modifier
                .clickable {
                    SubscriptionToggleAction(fragment).toggleSelection()
                }.padding(14.dp)
        val style =
            MaterialTheme.typography.body1.copy(
                color = colorResource(R.color.eerieBlack),
                fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        // A null purchaseState counts as not purchased because null == true is false.
        val isPurchased = fragment.purchaseState.value?.isSuccessful == true
        val text =
            if (isPurchased) {
                stringResource(R.string.accessibility_continue)
            } else {
                stringResource(R.string.dismiss)
            }
        // Text is chosen during composition, so it switches when purchaseState changes.
        Text(
            text,
            modifier = select,
            style = style,
        )
    }
}
