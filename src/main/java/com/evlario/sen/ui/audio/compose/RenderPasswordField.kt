/*
 * Supplies the Material decoration for a single-line password field. It wraps the caller's
 * innerTextField with a label, colours and padding, and its error styling follows the fragment's
 * showError flag.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.audio.compose.StadiumPaywallComposables
import com.evlario.sen.R

internal class RenderPasswordField(
    private val fragment: StadiumPaywallBottomSheetDialogFragment,
    private val interactionSource: MutableInteractionSource,
    private val password: MutableState<String>,
) {
     /**
      * TextFieldDecorationBox is experimental Material API, which is why the opt-in is needed. The
      * same interactionSource must be passed to the text field that supplies innerTextField, or
      * focus states will not reach the decoration.
      */
     @OptIn(ExperimentalMaterialApi::class)
     @Composable
     fun renderPasswordField(
         innerTextField: @Composable () -> Unit,
     ) {
        TextFieldDefaults.TextFieldDecorationBox(
            value = password.value,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = fragment.showError.value,
            label = StadiumPaywallComposables.passwordLabelLambda,
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(id = R.color.colorPrimary),
                backgroundColor = Color.Transparent,
                placeholderColor = colorResource(id = R.color.grayOnyxTransparent30),
            ),
            contentPadding = PaddingValues(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 8.dp)
        )
    }
}
