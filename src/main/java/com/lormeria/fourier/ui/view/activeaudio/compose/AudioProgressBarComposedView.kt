/*
 * Hosts a Compose layout inside a classic Android View, so XML layouts and view code can place it
 * like any other view. Display values live in Compose mutable states that the public setters write
 * and Content reads. Because reading a state during composition subscribes to it, each setter call
 * recomposes only the parts that read that state. Content wraps one of two layouts in the app
 * theme, chosen by the compact flag. The default layout shows a fixed square artwork slot and,
 * only when the live flag is set, a progress indicator, a row with a centred LIVE label and a row
 * of left and right captions.
 */
package com.lormeria.fourier.ui.view.activeaudio.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import colors.ColorIds
import app.ui.activeaudio.FourierComposedImage
import app.player.controls2.nonScaledSp
import app.ui.theme.FerdinandComposeTheme as FourierComposeTheme

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the platform's
 * (Context, AttributeSet) call during XML inflation reaches this class.
 */
class AudioProgressBarComposedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * While null, the artwork Surface below is still laid out at its full size but stays empty,
     * because no image composable is emitted.
     */
    private val imageUrl = mutableStateOf<String?>(null)
    /**
     * A null left or right text drops that Text from the caption row. Weights are shared only
     * among the children present, so the remaining Text takes the whole row width.
     */
    private val progressLeftText = mutableStateOf<String?>(null)
    private val progressRightText = mutableStateOf<String?>(null)

    /**
     * This fraction goes straight into LinearProgressIndicator and is not range-checked in this
     * class.
     */
    private val progress = mutableStateOf(0.0f)
    /**
     * When false, everything below the second 48dp spacer is skipped, including the progress
     * indicator and both captions.
     */
    private val isAudioLive = mutableStateOf(false)
    /**
     * Read only in Content, so flipping it swaps the entire layout under the theme.
     */
    private val activeAudioCompactView = mutableStateOf(false)

    /**
     * AbstractComposeView calls this once the view is attached. State values set earlier by the
     * setters are read here, so setup order relative to attachment does not matter.
     */
    @Composable override fun Content() {
        FourierComposeTheme {
            if (activeAudioCompactView.value) {
                ContentActiveAudioCompactView()
            } else {
                ContentActiveAudioDefaultView()
            }
        }
    }

    @Composable fun ContentActiveAudioCompactView() {
    }

    /**
     * The column has 20dp horizontal padding and a 48dp gap above and below the artwork row. Its
     * height wraps its content, so hiding the live block shrinks the view.
     */
    @Composable fun ContentActiveAudioDefaultView() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp, 0.dp, 20.dp, 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Spacer(modifier = Modifier.height(48.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                Surface(
                    modifier = Modifier
                        .height(224.dp)
                        .width(224.dp),
                    shape = RoundedCornerShape(4.dp),
                    elevation = 0.dp
                ) {
                    // Only a non-null url reaches FourierComposedImage; null leaves the rounded
                    // 224dp Surface blank.
                    imageUrl.value?.let {
                        FourierComposedImage(it)
                    }
                }
            }

            Spacer(modifier = Modifier.height(48.dp))

            if (isAudioLive.value) {

                // Reading progress.value here ties recomposition of this indicator to each
                // setupProgress call.
                LinearProgressIndicator(
                    progress = progress.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.dp)
                        .alpha(0f)
                        .clip(RoundedCornerShape(3.dp))
                        .layoutId("linearProgressRef"),
                    color = colorResource(ColorIds.progressColor),
                    backgroundColor = colorResource(ColorIds.progressTrackColor)
                )

                // The two weighted 4dp bars split the width left over after the label equally,
                // which keeps LIVE centred. For example, a 320dp row with a 60dp label plus 48dp
                // of padding gives each bar (320 - 108) / 2 = 106dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both bars use the progress colour at 25% alpha, drawn as a background on a
                    // fixed-height spacer.
                    Spacer(
                        modifier = Modifier
                            .height(4.dp)
                            .weight(1f)
                            .background(
                                colorResource(ColorIds.progressColor)
                                    .copy(alpha = 0.25f)
                            )
                    )
                    // The 24dp padding on each side separates the label from the bars. A single
                    // line with ellipsis keeps the row at one text height.
                    Text(
                        "LIVE",
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .padding(start = 24.dp, end = 24.dp)
                            .align(Alignment.CenterVertically),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1.copy(
                            color = colorResource(ColorIds.progressColor).copy(alpha = 0.5f),
                            fontSize = MaterialTheme.typography.body1.fontSize.nonScaledSp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    Spacer(
                        modifier = Modifier
                            .height(4.dp)
                            .weight(1f)
                            .background(
                                colorResource(ColorIds.progressColor)
                                    .copy(alpha = 0.25f)
                            )
                    )
                }

                Spacer(modifier = Modifier.height(6.dp))

                // Left and right captions each take weight 1f, so when both are present each gets
                // half the row. Start and End alignment push them to opposite edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    progressLeftText.value?.let {
                        Text(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .layoutId("textProgressLeft"),
                            text = it,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.caption.copy(
                                color = colorResource(ColorIds.textColor),
                                fontSize = MaterialTheme.typography.caption.fontSize.nonScaledSp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                    // If only the right text is present, it fills the row and its End alignment
                    // still places it at the right edge.
                    progressRightText.value?.let {
                        Text(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f)
                                .align(Alignment.CenterVertically)
                                .layoutId("textProgressRight"),
                            text = it,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.caption.copy(
                                color = colorResource(ColorIds.textColor),
                                fontSize = MaterialTheme.typography.caption.fontSize.nonScaledSp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
                // Adds 24dp under the captions, but only in the live case, since it sits inside
                // the isAudioLive branch.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * Sets both captions in one call, so passing null for one side removes that caption while the
     * other is updated.
     */
    fun setupProgressTexts(
        left: String?,
        right: String?
    ) {
        progressLeftText.value = left
        progressRightText.value = right
    }

    /**
     * true switches Content to the compact layout on the next recomposition; false returns to the
     * default layout.
     */
    fun setUpActiveAudioCompactView(value: Boolean) {
        activeAudioCompactView.value = value
    }

    /**
     * Passing null clears the artwork and leaves the Surface empty.
     */
    fun setupImage(url: String?) {
        imageUrl.value = url
    }

    /**
     * Shows or hides the whole progress and caption block in one step.
     */
    fun setupIsAudioLive(value: Boolean) {
        isAudioLive.value = value
    }

    /**
     * Expected as the indicator's fill fraction. It has a visible effect only while the live flag
     * is true, because the indicator is composed only then.
     */
    fun setupProgress(value: Float) {
        progress.value = value
    }
}
