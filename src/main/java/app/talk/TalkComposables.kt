/*
 * Holds a slider thumb lambda that takes the SliderState and draws the default Material 3 thumb at
 * zero size, with its interaction source remembered across recompositions.
 */
package app.talk

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object TalkComposables {
    // Zero-size slider thumb so only the track is shown
    val talkContent: (@Composable (SliderState) -> Unit) = {
        SliderDefaults.Thumb(
            interactionSource = remember { MutableInteractionSource() },
            thumbSize = DpSize(0.dp, 0.dp)
        )
    }
}
