/*
 * Renders a breaking-news block: a bold heading line above a rounded, coloured card that shows a
 * headline and a one-line sub-text. compose checks the model's item, draws the heading and then
 * hands the same item and the optional TodayView to composeCard. Colours come from the item's
 * colour object through parseColor, with colour resources used whenever parseColor yields null.
 * Nothing at all is emitted unless the item's title and headline are both non-empty.
 */
package app.today.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evlario.sen.today.domain.BreakingNewsItemResponse
import app.carousel.CarouselModelAdapter
import app.ferdinand.today.FerdinandTodayView as TodayView
import app.ui2.coloredShadow
import fonts.adjustedFontSize

class BreakingNewsComposedView : CarouselModelAdapter() {

    /**
     * The heading shows the item's title, while the card beneath shows headline and subHeadline,
     * so title is the only field rendered here.
     */
    @androidx.compose.runtime.Composable
    fun compose(model: TodayComposeAdapter.TodayUiModel.BreakingNewsModel, todayView: TodayView?) {
        val content = model.newsCardModel.item
        val headline = content.title
        val subHeadline = content.headline
        // isNullOrEmpty treats null and empty alike; for example, title "Live" with a null
        // headline emits no UI, so the block takes no space.
        if (!headline.isNullOrEmpty() && !subHeadline.isNullOrEmpty()) {
            Column {
                Box(
                    Modifier
                        .padding(horizontal = getEdgePadding())
                        .padding(bottom = 0.dp)
                ) {
                    Column {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 24.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The heading uses the same primary.light colour as the card
                            // background, falling back to rossoCorsa, so the heading and the card
                            // match.
                            Text(
                                modifier = Modifier,
                                text = headline,
                                style = MaterialTheme.typography.h6.copy(
                                    fontWeight = FontWeight.Bold,
                                    color = parseColor(content.colour?.primary?.light)
                                        ?: colorResource(id = com.evlario.sen.R.color.rossoCorsa),
                                    fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize)
                                )
                            )
                        }
                        // Fixed 16 dp gap between the heading row and the card.
                        Spacer(modifier = Modifier.height(16.dp))
                        val cardData = content
                        composeCard(cardData, todayView)
                    }
                }
            }
        }
    }

    @Composable
    private fun composeCard(
        cardData: BreakingNewsItemResponse,
        todayView: TodayView?,
    ) {
        // Corner radius in dp for the card shape.
        val bShape = 10

        // Computed once for the shadow; the Card's backgroundColor repeats the same expression, so
        // the two must be changed together to stay in step.
        val background = parseColor(cardData.colour?.primary?.light) ?: colorResource(
            id = com.evlario.sen.R.color.rossoCorsa
        )

        // One value drives both the shadow modifier's offsets and the Card's own elevation.
        val elevation = 4
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .coloredShadow(background, 0.4f, elevation.dp, elevation.dp, 2.dp, 0.dp)
                .defaultMinSize(minWidth = 80.dp),
            shape = RoundedCornerShape(bShape.dp),
            backgroundColor = parseColor(cardData.colour?.primary?.light)
                ?: colorResource(id = com.evlario.sen.R.color.rossoCorsa),
            elevation = elevation.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {

                // clickable comes before padding in the chain, so the 14 by 12 dp padding is part
                // of the tap area.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable {
                            // A tap does nothing when the item has no link or todayView is null;
                            // otherwise the link string is handed to todayView.
                            val deeplink = cardData.link
                            if (deeplink != null) {
                                todayView?.showError(deeplink)
                            }
                        }
                        .align(Alignment.CenterVertically)
                        .padding(14.dp, 12.dp)
                ) {


                    // Both card texts are optional and use secondary.light with a white fallback;
                    // the headline may wrap to two lines and is ellipsized after that.
                    cardData.headline?.let {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = it,
                            style = MaterialTheme.typography.subtitle1.copy(
                                fontWeight = FontWeight.Bold,
                                color = parseColor(cardData.colour?.secondary?.light)
                                    ?: colorResource(id = com.evlario.sen.R.color.white),
                                fontSize = adjustedFontSize(MaterialTheme.typography.subtitle1.fontSize)
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                    // This spacer is emitted even when headline or subHeadline is null, so an 8 dp
                    // gap remains.
                    Spacer(modifier = Modifier.height(8.dp))
                    // Limited to one line with the default overflow, so longer sub-text is cut off
                    // at the card edge.
                    cardData.subHeadline?.let {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = it,
                            style = MaterialTheme.typography.body2.copy(
                                fontWeight = FontWeight.Normal,
                                color = parseColor(cardData.colour?.secondary?.light)
                                    ?: colorResource(id = com.evlario.sen.R.color.white),
                                fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize)
                            ),
                            maxLines = 1
                        )
                    }


                }
            }

        }
    }
}
