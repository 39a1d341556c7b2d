/*
 * Shows a single "up next" card: a square image on the left and, beside it, a time with an "UP
 * NEXT" label, then a title and a subtitle. Callers push values through the four setup methods,
 * each of which writes one Compose state holder, and Content reads those holders, so each write
 * redraws the card. Setup calls may come before or after the view first composes, because Content
 * only ever reads the latest held values.
 */
package com.lormeria.fourier.ui.view.activeaudio.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import fonts.adjustedFontSize as nonScaledSp
import app.ui.activeaudio.FourierComposedImage
import app.ui.theme.FerdinandComposeTheme as FourierComposeTheme
import colors.ColorIds

/**
 * The JvmOverloads constructor lets the view be inflated from XML as well as built in code, with
 * attributes and default style passed straight to AbstractComposeView.
 */
class StreamUpNextComposedView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?= null,
        defStyleAttr: Int = 0)
    : AbstractComposeView(context, attributeSet, defStyleAttr){

    /**
     * Each field is snapshot state, so a write from a setup method makes Content recompose. Null
     * is a valid value: text fields then show as blank and the image gets an empty url.
     */
    private val image = mutableStateOf<String?>(null)
    private val title = mutableStateOf<String?>(null)
    private val subtitle = mutableStateOf<String?>(null)
    private val time = mutableStateOf<String?>(null)


    /**
     * Every text size is passed through nonScaledSp together with the theme's own typography size,
     * so the theme's sizes are the input rather than fixed numbers.
     */
    @Composable
    override fun Content() {
        FourierComposeTheme {
            // Padding comes before height in the modifier chain, so the card itself is 76dp tall
            // and the 16dp start, end and bottom padding sits outside the rounded, elevated
            // background. The total height is 92dp.
            Surface(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                            .height(76.dp),
                    shape = RoundedCornerShape(10.dp),
                    color = colorResource(id = ColorIds.cardBackground),
                    elevation = 2.dp
            ) {
                Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                )
                {
                    // This inner surface matches the card height at 76dp with no rounding or
                    // elevation. The image therefore fills the card's full left edge, and the
                    // outer 10dp rounded shape shapes its corners.
                    Surface(
                            modifier = Modifier
                                    .size(76.dp),
                            shape = RoundedCornerShape(0.dp),
                            elevation = 0.dp
                    ) {
                        // A null image becomes an empty string here. The title doubles as the
                        // content description, so a null title leaves the image without one.
                        FourierComposedImage(
                                url = image.value.orEmpty(),
                                modifier = Modifier.size(76.dp),
                                contentDescription = title.value,
                                contentScale = ContentScale.Fit
                        )
                    }
                    // The weight makes this box take whatever width remains after the 76dp image.
                    // For example, on a 360dp wide view that is 360 - 32 - 76 = 252dp, before the
                    // column's 10dp side padding.
                    Box(
                            modifier = Modifier
                                    .weight(1f, true)
                                    .height(76.dp)
                                    .align(Alignment.Top)
                    ) {
                        Column(
                                modifier = Modifier
                                        .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 0.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                        ) {
                            // Row measures unweighted children first. The time text gets its
                            // natural width, and the weighted label fills the rest.
                            Row(
                                    modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 10.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Wrap-content width means a long time string can take space away
                                // from the label beside it before its own ellipsis applies.
                                Text(
                                        modifier = Modifier
                                                .wrapContentWidth()
                                                .wrapContentHeight(),
                                        text = time.value ?: "",
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.h6.copy(
                                                color = colorResource(id = ColorIds.secondaryText), fontSize = nonScaledSp(MaterialTheme.typography.h6.fontSize)
                                        ),
                                )

                                // The label text is fixed and uppercased at runtime. Its 26dp
                                // start padding keeps it apart from the time, and when the row is
                                // narrow the label is cut with an ellipsis.
                                Text(
                                        modifier = Modifier
                                                .weight(1f, true)
                                                .padding(start = 26.dp)
                                                .wrapContentHeight(),
                                        text = "Up Next".uppercase(),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.h6.copy(
                                                color = colorResource(id = ColorIds.accentText), fontSize = nonScaledSp(MaterialTheme.typography.h6.fontSize)
                                        ),
                                )
                            }
                            // The title uses body1 and the primary text colour, unlike the h6
                            // secondary lines, and is cut to one line with an ellipsis.
                            Text(
                                    modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 5.dp)
                                            .wrapContentHeight(),
                                    text = title.value ?: "",
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.body1.copy(
                                            color = colorResource(id = ColorIds.primaryText), fontSize = nonScaledSp(MaterialTheme.typography.body1.fontSize)
                                    ),
                            )
                            // The 10dp bottom padding mirrors the 10dp top padding of the time
                            // row, so the three lines sit inside the 76dp box.
                            Row(
                                    modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 0.dp, top =5.dp, end = 0.dp, bottom = 10.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The weight gives the subtitle the full row width minus its 18dp
                                // end padding, and longer text ends in an ellipsis.
                                Text(
                                        modifier = Modifier
                                                .weight(1f, true)
                                                .padding(end = 18.dp)
                                                .wrapContentHeight(),
                                        text = subtitle.value ?: "",
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.h6.copy(
                                                color = colorResource(id = ColorIds.secondaryText), fontSize = nonScaledSp(MaterialTheme.typography.h6.fontSize)
                                        ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the image url. Null is shown the same as an empty url.
     */
    fun setupImage(url:String?){
        image.value = url
    }

    /**
     * Sets the title text and also the image's content description.
     */
    fun setupTitle(text: String?){
        title.value = text
    }

    /**
     * Null clears the subtitle line to blank text.
     */
    fun setupSubtitle(text: String?){
        subtitle.value = text
    }

    /**
     * The time is shown exactly as given, with no formatting applied. Null leaves the slot empty,
     * so the label gains that width.
     */
    fun setupTime(text: String?){
        time.value = text
    }

}
