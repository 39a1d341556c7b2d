/*
 * Renders a featured podcasts section as a heading followed by a horizontally swiping carousel of
 * image cards and a page indicator. Compose draws the title and passes the card list to
 * ComposePodcastPager. The pager sizes its pages from the device screen width and, for each page,
 * computes a horizontal shift and a scale from the pager's scroll position. It then hands the page
 * body to ComposeCard, which layers an image, a gradient and bottom-aligned texts and forwards
 * taps to the listener. One pager state drives both the pager and the indicator.
 */
package podcast.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.lerp
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.carousel.CarouselModelAdapter
import app.podcast.ui.HomeActionListener
import design.R
import app.ads.maxwellComposedImage as NetworkImage
import podcast.home.PodcastHomeAdapter.CardModel.FeaturedPodcastCardModel
import podcast.home.PodcastHomeAdapter.ComposeModel.FeaturedComposeModel
import fonts.adjustedFontSize
import kotlin.math.absoluteValue

/**
 * The four constants below only feed the pager geometry computed in ComposePodcastPager.
 */
class PodcastFeaturedComposeAdapter: CarouselModelAdapter() {
    /**
     * Divisor for screen-relative sizes: value / 360 * screenWidthDp, so on a 360dp wide screen a
     * value comes out unchanged.
     */
    private val fullRotation = 360f
    /**
     * Scaled, this is the pager's horizontal content padding. Unscaled and doubled, it is
     * subtracted from the screen width to get the page width; on a 360dp screen that gives 13.4dp
     * padding and a 333.2dp page.
     */
    private val cardSpacing = 13.4f
    /**
     * Scaled to the horizontal shift of a page one full page away from centre: 20dp on a 360dp
     * screen, 40dp on a 720dp screen.
     */
    private val cardPadding = 20f
    /**
     * Width-to-height ratio of each page, so a 333.2dp wide page is about 187.4dp tall.
     */
    private val aspectRatio = 16f / 9f

    /**
     * The listener may be null, in which case tapping a card does nothing.
     */
    @Composable fun Compose(model: FeaturedComposeModel, listener: HomeActionListener?) {
        val title = model.title

        composeTitle(
            text = title,
            style = MaterialTheme.typography.h2.copy(
                color = colorResource(R.color.featured_title),
                fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize)
            ),
            modifier = Modifier.padding(horizontal = edgePadding)
        )

        // An empty list gives a pager with zero pages, so ComposeCard is never called.
        ComposePodcastPager(model.list, listener)
    }

    @Composable private fun ComposeCard(model: FeaturedPodcastCardModel, listener: HomeActionListener?) {
        val featured = model.podcastV2Featured

        // The whole card is the tap target, and the card model itself is passed to onSelect, not
        // its inner featured item.
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight().clickable { listener?.onSelect(model) }) {
            // The image is drawn first so the gradient and the text column stack above it. Because
            // endY is infinite, the gradient stretches over the full box height, from transparent
            // at the top to 95% opacity at the bottom.
            NetworkImage(featured.imageUrl, Modifier.fillMaxWidth(), null, ContentScale.Crop, R.drawable.featured_placeholder)

            // Darkening gradient over the image so the texts stay readable
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            0f to colorResource(R.color.featured_gradient).copy(alpha = 0f),
                            0.25f to colorResource(R.color.featured_gradient).copy(alpha = 0.25f),
                            0.5f to colorResource(R.color.featured_gradient).copy(alpha = 0.6f),
                            0.75f to colorResource(R.color.featured_gradient).copy(alpha = 0.8f),
                            1f to colorResource(R.color.featured_gradient).copy(alpha = 0.95f),
                            startY = 0f,
                            endY = Float.POSITIVE_INFINITY
                        )
                    )
            )

            // Bottom arrangement pushes the label, title and subtitle to the lower edge, where the
            // gradient is darkest. Padding is applied on the start and bottom sides only.
            Column(
                modifier = Modifier.padding(start = 16.dp, bottom = 16.dp).fillMaxWidth().fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // The label pill uses the feed's own background colour when parseColor returns
                // one, and falls back to the resource colour when it returns null. The height is
                // fixed at 21dp with only 2dp vertical padding.
                Button(
                    onClick = { },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = parseColor(featured.labelBackgroundColor) ?: colorResource(R.color.featured_label_background),
                        contentColor = colorResource(R.color.featured_label_text)
                    ),
                    contentPadding = PaddingValues(start = 20.dp, top = 2.dp, end = 20.dp, bottom = 2.dp),
                    modifier = Modifier.height(21.dp)
                ) {
                    // Kept to one ellipsized line so a long label cannot grow past the fixed pill
                    // height.
                    Text(
                        text = featured.label,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2.copy(
                            fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                            fontWeight = FontWeight.ExtraBold
                        ),
                        modifier = Modifier,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Spacer(modifier = Modifier.height(5.dp))

                // The title is capped at two lines, and its line height goes through
                // adjustedFontSize just like the font sizes do.
                Text(
                    text = featured.title,
                    style = MaterialTheme.typography.h3.copy(
                        fontSize = adjustedFontSize(MaterialTheme.typography.h3.fontSize)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = adjustedFontSize(27.sp),
                    color = colorResource(R.color.featured_text),
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(1.dp))
                Row(
                    modifier = Modifier.padding(end = 16.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = featured.subtitle,
                        style = MaterialTheme.typography.overline.copy(
                            fontSize = adjustedFontSize(MaterialTheme.typography.overline.fontSize)
                        ),
                        color = colorResource(R.color.featured_text),
                        maxLines = 1
                    )
                }
            }
        }
    }

    @Composable fun ComposePodcastPager(list: List<FeaturedPodcastCardModel>, listener: HomeActionListener?) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Geometry follows the device screen width from the configuration, not the width of
            // the parent layout.
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            // The page count is read lazily from list.size through the lambda.
            val pagerState = rememberPagerState(pageCount = { list.size })
            // Sizes are scaled from a 360dp wide reference screen
            val sidePadding = cardSpacing / fullRotation * screenWidth
            // Uses the same screen-relative scaling as sidePadding.
            val cardOffset = cardPadding / fullRotation * screenWidth
            // Only this subtraction is unscaled: the page is always 26.8dp narrower than the
            // screen, so 360dp gives 333.2dp.
            val pageWidth = screenWidth - (cardSpacing * 2).dp

            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(horizontal = sidePadding),
                modifier = Modifier.fillMaxSize()
            ) { index ->
                // Pages shift by the offset spacing and shrink to 85% as they move away from the centre
                Card(
                    elevation = 4.dp,
                    shape = RoundedCornerShape(20.dp),
                    modifier = Modifier
                            .width(pageWidth)
                            .aspectRatio(aspectRatio)
                            .offset {
                                // Read inside the offset lambda, so scrolling moves the page
                                // during layout without recomposing. The shift has the opposite
                                // sign of the page distance: a fraction of 0.5 on a 360dp screen
                                // gives 20 * -0.5 = -10dp, and the centred page with fraction 0
                                // stays in place.
                                val fraction = pagerState.getOffsetDistanceInPages(index)
                                IntOffset((cardOffset * -fraction).roundToPx(), 0)
                            }
                            .graphicsLayer {
                                // The distance is clamped to 0..1 before interpolating. A distance
                                // of 0 gives scale 1, a distance of 0.5 gives 0.925, and a
                                // distance of 1 or more stays at 0.85.
                                val pageOffset = pagerState.getOffsetDistanceInPages(index).absoluteValue
                                val scale = lerp(
                                    ScaleFactor(0.85f, 0.85f),
                                    ScaleFactor(1f, 1f),
                                    1f - pageOffset.coerceIn(0f, 1f)
                                )
                                // Scaling happens in the graphics layer, so the page keeps its
                                // measured size and only its drawing shrinks around its centre.
                                scaleX = scale.scaleX
                                scaleY = scale.scaleY
                            }
                ) { ComposeCard(list[index], listener) }
            }

            // Shares pagerState with the pager, so the indicator's count equals the list size and
            // it follows the current page.
            PagerIndicator(
                pageCount = pagerState.pageCount,
                activeColor = colorResource(R.color.pager_indicator_active),
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 10.dp),
                pagerState = pagerState
            )
        }
    }
}
