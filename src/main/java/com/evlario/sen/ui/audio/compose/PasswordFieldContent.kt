/*
 * Draws the outlined decoration around the password text field: border, floating label, colors and
 * padding, with the real editable text supplied as innerTextField. Its error look is driven by the
 * fragment's showPasswordError flag, which ContinueClickAction sets on empty input and
 * PasswordChangeListener clears on any edit. Reading both MutableStates during composition makes
 * the box recompose whenever the text or the error flag changes.
 */
package com.evlario.sen.ui.audio.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.evlario.sen.R

internal class PasswordFieldContent(
    private val fragment: ExpatPaywallBottomSheetDialogFragment,
    private val interactionSource: MutableInteractionSource,
    private val passwordState: MutableState<String>,
) {
    /**
     * OutlinedTextFieldDecorationBox is marked experimental in Compose Material, so the opt-in is
     * needed for this call to compile.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composePasswordField(innerTextField: @Composable () -> Unit) {
        // The value lets the decoration decide whether the label sits inside the field (empty
        // text) or floats above the border.
        val text = passwordState.value
        val isError = fragment.showPasswordError.value
        // Only text, background and placeholder colors are overridden; focus, error and label
        // colors keep the outlined defaults.
        val fieldColors =
            TextFieldDefaults.outlinedTextFieldColors(
                textColor = colorResource(R.color.colorPrimary),
                backgroundColor = Color.Transparent,
                placeholderColor = colorResource(R.color.grayOnyxTransparent30),
            )
        // Compose expects value, enabled, singleLine, visualTransformation and interactionSource
        // here to match the wrapped BasicTextField, otherwise label and focus styling can disagree
        // with the field.
        TextFieldDefaults.OutlinedTextFieldDecorationBox(
            value = text,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = isError,
            label = { Text(stringResource(R.string.password)) },
            colors = fieldColors,
            contentPadding =
                PaddingValues(
                    start = 8.dp,
                    top = 16.dp,
                    end = 8.dp,
                    bottom = 8.dp,
                ),
        )
    }
}
