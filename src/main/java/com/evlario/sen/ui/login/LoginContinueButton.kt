/*
 * Draws a full-width, centered text button that accepts the login alert, running
 * LoginConfirmCallback to hide it and report a positive result when tapped.
 */
package com.evlario.sen.ui.login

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
import fonts.adjustedFontSize

class LoginContinueButton(private val activity: LoginActivity){

    @Composable
    fun content(){
        // The label falls back to the accessibility continue string when the activity gives no
        // resource id. Clickable comes before padding, so the full padded 14 dp area responds to
        // taps. The size comes from adjustedFontSize applied to the body style.
        Text(
            text = stringResource(activity.continueButtonTextResId ?: R.string.accessibility_continue),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(onClick = LoginConfirmCallback(activity))
                .padding(all = 14.dp),
            style = MaterialTheme.typography.bodyLarge.copy(
                color = colorResource(id = R.color.eerieBlack),
                fontSize = adjustedFontSize(MaterialTheme.typography.bodyLarge.fontSize),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
    }
}
