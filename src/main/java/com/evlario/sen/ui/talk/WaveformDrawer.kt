/*
 * Draws a horizontally centered row of vertical, round-capped bars into a Compose DrawScope. Each
 * bar's height comes from its stored level plus the live amplitude held in the fragment's view
 * model. Slots are spaced by the stroke width (volumeState) plus the gap (progressState).
 */
package com.evlario.sen.ui.talk

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.talk.lerp

class WaveformDrawer(
    private val barCount: Int,
    private val volumeState: State<Float>,
    private val progressState: State<Float>,
    private val scaleState: State<Float>,
    private val fragment: TalkFragment,
    private val amplitudes: MutableList<Float>,
    private val color: Color
) {
    fun draw(drawScope: DrawScope) {
        val size: Size = drawScope.size
        val height: Float = size.height
        val width: Float = size.width
        val centerY: Float = height / 2f
        // Example: width 300, stroke 4 and gap 6 give a 10 px stride and 30 slots, and a barCount
        // of 20 caps that at 20.
        val maxLines: Int = (width / (volumeState.value + progressState.value)).toInt()
        var numberOfLines = maxLines
        if (maxLines > barCount) numberOfLines = barCount

        val remainingWidth: Float = width - (numberOfLines * (volumeState.value + progressState.value))
        // In that example the leftover 100 px is split, so the first bar starts at 50.
        var position: Float = remainingWidth / 2f

        val barHeightMax: Float = centerY / scaleState.value

        for (i in 0 until numberOfLines) {
            // Indices run from numberOfLines down to 1, so both amplitude lists need more than
            // numberOfLines entries, and index 0 is never read.
            val reverseIndex: Int = numberOfLines - i

            // Live amplitude scaled from the 16-bit range to a fraction of the height
            val boost: Float = fragment.talkViewModel.amplitudes[reverseIndex].toFloat() * (height / 15f) / 32767f

            // Values above 1 are folded back below 1
            var level: Float = amplitudes[reverseIndex] + boost
            if (level > 1f) {
                // For example, 1.3 becomes 0.7.
                level = 1f - (level - 1f)
            }

            val barHeight: Float = lerp(0f, barHeightMax, level)

            // Slots with almost no live amplitude draw nothing but still advance the position,
            // leaving a gap.
            if (boost > 0.01) {
                val topPos: Float = centerY - barHeight / 2f
                val bottomPos: Float = centerY + barHeight / 2f

                drawScope.drawLine(
                    color = color,
                    start = Offset(position, topPos),
                    end = Offset(position, bottomPos),
                    strokeWidth = volumeState.value,
                    cap = StrokeCap.Round
                )
            }
            position += volumeState.value + progressState.value
        }
    }
}
