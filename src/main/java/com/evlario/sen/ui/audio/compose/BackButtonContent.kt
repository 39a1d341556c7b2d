/*
 * Renders a full-width, centered, semibold back label whose tap clears the fragment's free-access
 * dialog flag through ResetFlagAction. The fragment is held only so that each click can build a
 * fresh action against it.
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

internal class BackButtonContent(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
) {
    @Composable
    fun composeBackButton() {
        // clickable comes before padding in the chain, so the 14dp padding lies inside the tap
        // target and the whole padded row responds, not just the glyphs.
        val toBack =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable {
                    // A new ResetFlagAction is made per tap and sets showFreeAccessDialog to false
                    // on the fragment.
                    ResetFlagAction(fragment).resetFlag()
                }.padding(14.dp)
        // Size goes through adjustedFontSize with the body1 size as input; the other style fields
        // override body1.
        Text(
            stringResource(R.string.accessibility_back),
            modifier = toBack,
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
