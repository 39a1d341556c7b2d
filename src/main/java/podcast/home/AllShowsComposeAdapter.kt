/*
 * Draws the "all shows" header card as one full-width row: a bold, single-line title followed by a
 * small tinted logo. Tapping anywhere in the row passes the card model to the listener's onSelect.
 * If the listener is null, the row still responds to taps, but nothing is reported. The row is
 * padded 16 dp at the start, end and bottom, and 32 dp at the top, which separates it from the
 * card above.
 */
package podcast.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources.ids.DrawableIds
import app.resources.ids.StringIds
import app.podcast.ui.HomeActionListener
import resources.ColorRes
import resources.StringRes
import fonts.adjustedFontSize as fixedFontSize

class AllShowsComposeAdapter {

    @Composable
    fun compose(model: PodcastHomeAdapter.CardModel.AllShowsCardModel,
                listener: HomeActionListener?) {

        // clickable is applied before padding, so the padded margin counts as part of the tap
        // target.
        Row(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(onClick = {
                listener?.onSelect(model)
            })
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The title uses h3 with its font size passed through fixedFontSize and its weight
            // forced to bold. Text longer than one line is cut off with an ellipsis.
            Text(modifier = Modifier.wrapContentHeight(),
                text = stringResource(StringRes.allShowsTitle),
                color = colorResource(ColorRes.allShowsTitleColor),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.h3.copy(
                    fontSize = fixedFontSize(MaterialTheme.typography.h3.fontSize),
                    fontWeight = FontWeight.Bold
                )
                )

            // The logo is 18 dp high, scaled to fit without cropping, and tinted with the theme's
            // surface color, which replaces its own colors. It is aligned by first baseline and
            // set 8 dp after the title.
            Image(painter = painterResource(DrawableIds.imgLogo),
                contentDescription = stringResource(StringIds.stringMessage),
                modifier = Modifier
                    .height(18.dp)
                    .alignBy(FirstBaseline)
                    .padding(start = 8.dp, top = 0.dp)
                    .wrapContentWidth(),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.surface)
                )
        }


    }

}
