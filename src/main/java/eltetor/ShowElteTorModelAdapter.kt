/*
 * Draws a show card in Compose from a ShowsModel. compose opens a background-colored column and
 * hands the card to composeShow. composeShow reads show.elteTor, asks the TimeRangeFormatter for
 * its schedule text and draws that line only when it is non-blank. It then draws the elteTor's
 * description as collapsible text, also only when non-blank. With no elteTor the column stays
 * empty apart from its top padding.
 */
package eltetor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import app.carousel.CarouselModelAdapter
import app.theme.R
import app.time.TimeRangeFormatter
import app.ui.collapsible.CollapsibleTextComposedView
import fonts.adjustedFontSize as adjustTextSize
import video.ui.ProfileEvents
import eltetor.ElteTorAdapter.Model
import eltetor.ElteTorAdapter.CardModel.ShowsCardModel

/**
 * dateHelper turns an elteTor into the schedule text; a null or blank result hides that line.
 */
class ShowElteTorModelAdapter(
    private val dateHelper: TimeRangeFormatter,
) : CarouselModelAdapter() {

    /**
     * The column adds 16 dp of top padding and stacks its children from the top-start corner.
     */
    @Composable
    fun compose(model: Model.ShowsModel, videoController: ProfileEvents) {
        val show = model.show
        Column(
            modifier = Modifier.background(color = colorResource(R.color.background))
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            composeShow(show, videoController)
        }
    }

    /**
     * Called only with a description that has passed the non-blank check in composeShow.
     */
    @Composable
    private fun composeDescription(description: String) {
        CollapsibleTextComposedView(description, true)
    }

    @Composable
    fun composeShow(show: ShowsCardModel, videoController: ProfileEvents) {
        // Without a elteTor nothing is drawn, neither schedule nor description.
        val showToPlay = show.elteTor
        if (showToPlay != null) {
            // formatRange may return null; both null and whitespace-only strings skip the schedule
            // Text.
            val dayNightScheduleTime: String? = dateHelper.formatRange(showToPlay)
            if (!dayNightScheduleTime.isNullOrBlank()) {
                // The text is one line with no wrapping, so a long range is cut with an ellipsis;
                // its 15 sp size goes through adjustedFontSize.
                Text(
                    text = dayNightScheduleTime,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(color = colorResource(R.color.background))
                        .padding(start = 16.dp, end = 16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    softWrap = false,
                    style = MaterialTheme.typography.subtitle1.copy(
                        color = colorResource(R.color.text_primary),
                        fontSize = adjustTextSize(15.sp)
                    )
                )
            }
            val description = showToPlay.description
            // A description of "  " draws nothing; the check uses .not() instead of !, which gives
            // no smart cast to String, so ?.let supplies the non-null value.
            if (description.isNullOrBlank().not()) {
                description?.let { composeDescription(it) }
            }
        }

    }
}
