/*
 * Renders a featured-video section. Compose sorts the model's cards by the current time into live
 * and upcoming lists, then draws a header, a horizontal pager of live cards and a stack of
 * dashed-outline upcoming cards. The pager sizes its pages from the screen width against a 360dp
 * reference, and shifts and shrinks each page by its distance from the settled page. Each live
 * card stacks an image, a gradient and the title/time block, and routes taps to the optional
 * ProfileCallbacks. composeText is open, so a subclass can replace that block.
 */
package videohome

import org.threeten.bp.Instant
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.lerp
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.ferdinand.today.dashedBorder
import app.carousel.CarouselModelAdapter
import fonts.adjustedFontSize
import app.video.mapping.VideoFeatured
import news.compose.NewsV2TextStyles
import resources.R
import textstyles.appTextStyle
import time.format.TimeFormatter
import video.ui.ProfileCallbacks
import kotlin.math.abs

/**
 * Holds no mutable state, only constant fields, so everything drawn comes from the model and
 * callbacks passed to Compose on each call.
 */
open class VideoFeaturedModelAdapter(
) : CarouselModelAdapter() {

    // Constants
    private val fullAngle = 360f  // reference screen width in DP
    /**
     * Used in two ways: subtracted as a fixed 2 × 13.4dp from the page width, and scaled by screen
     * width for the pager's side padding.
     */
    private val pagePeek = 13.4f // page peek value in DP
    /**
     * Scaled by screenWidth / 360 in ComposeLivePager: 20dp on a 360dp screen, 30dp on a 540dp
     * screen.
     */
    private val pageGap = 20f     // page gap in DP at the reference width
    /**
     * Width-to-height ratio of each live card, so a 333.2dp wide page is about 187.4dp tall.
     */
    private val aspectRatio = 16f / 9

    /**
     * Splits, then lays out. The live pager is always emitted before the upcoming cards, and both
     * sit under a single header.
     */
    @Composable
    fun Compose(model: VideoHomeAdapter.VideoHomeModel.FeaturedModel, callbacks: ProfileCallbacks?) {

        // preliminary pass to filter out the card models that are in "soon to be live" state.
        val comingSoonList = arrayListOf<VideoHomeAdapter.CardModel.FeaturedCardModel>()
        // These lists are rebuilt on every composition, so the split follows the model and the
        // clock at that moment.
        val currentlyLiveList = arrayListOf<VideoHomeAdapter.CardModel.FeaturedCardModel>()
        // The time is read only during composition. Nothing here schedules a recomposition when a
        // start or end time passes, so a card stays in its bucket until something else recomposes.
        val now = Instant.now()
        // Both comparisons are strict. With start = 100 and end = 200, now = 100 and now = 200 put
        // the card in neither list, and any now ≥ 200 drops it as finished.
        model.featuredCardList.forEach { featuredModel ->
            if (now.epochSecond > featuredModel.videoFeatured.start && now.epochSecond < featuredModel.videoFeatured.end) {
                // live
                currentlyLiveList.add(featuredModel)
            } else if (now.epochSecond < featuredModel.videoFeatured.start) {
                // A card counts as upcoming only when its start lies strictly in the future. Its
                // end time is not checked here.
                comingSoonList.add(featuredModel)
            }
        }
        // When no card is live or upcoming, nothing is emitted at all, not even the header.
        if (comingSoonList.size > 0 || currentlyLiveList.size > 0) {
            // The header is drawn even when only upcoming cards exist. In that case the pager gets
            // an empty list and a page count of 0.
            Column(
                modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            ) {
                // horizontalPadding comes from outside this class, so the header's inset follows
                // the shared carousel layout rather than the pager's peek.
                Box(
                    modifier = Modifier
                        .padding(
                            start = horizontalPadding,
                            top = 0.dp,
                            end = horizontalPadding,
                            bottom = 0.dp,
                        )
                ) {
                    // The header text is fixed. Its size goes through adjustedFontSize so it
                    // tracks the app's font scaling like the card texts do.
                    ComposeHeader(
                        "Watch Live",
                        style = MaterialTheme.typography.h2.copy(
                            color = colorResource(R.color.text_primary),
                            fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize),
                        ),
                    )
                }
                // Receives only cards whose time window contains now. The separate isLive flag on
                // each card decides later whether the live button is drawn.
                ComposeLivePager(
                    carousel = currentlyLiveList,
                    callbacks = callbacks,
                )
                // The flag is true only when the pager has pages. It then adds 16dp of top spacing
                // between the pager and each upcoming card.
                ComposeComingSoon(
                    list = comingSoonList,
                    isSinglePart = currentlyLiveList.size > 0,
                )
            }
        }
    }

    /**
     * Lays out every upcoming card as its own Card in the parent Column. The cards scroll with the
     * page, not in a pager.
     */
    @Composable
    fun ComposeComingSoon(
        list: ArrayList<VideoHomeAdapter.CardModel.FeaturedCardModel>,
        isSinglePart: Boolean,
    ) {
        // The index is ignored. An empty list emits nothing.
        list.forEachIndexed { _, item ->
            Card(
                elevation = 0.dp,
                backgroundColor = colorResource(R.color.coming_soon_background),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        start = 16.dp,
                        top = if (isSinglePart) 16.dp else 0.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    ),
            ) {
                // Card supplies the background and the outer 16dp side inset. The dashed outline
                // is drawn inside by ComposeComingSoonCard.
                ComposeComingSoonCard(
                    item = item,
                )
            }
        }

    }

    /**
     * Draws one upcoming event as a title line and a day line inside a dashed rounded outline.
     */
    @Composable
    fun ComposeComingSoonCard(
        item: VideoHomeAdapter.CardModel.FeaturedCardModel
    ) {
        // The dashed border (1.67dp stroke, 3dp dashes and gaps, 10dp corners) sits on a Box that
        // fills the Card's width, so the outline spans the full card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .dashedBorder(
                    1.67.dp,
                    colorResource(R.color.coming_soon_accent),
                    RoundedCornerShape(10.dp),
                    3.dp,
                    3.dp,
                )
        ) {
            // The 24dp/16dp inner padding keeps the text clear of the dashed border.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center)
            ) {
                // A null title becomes an empty line, so the card keeps its height. Long titles
                // are cut to one line with an ellipsis.
                Text(
                    text = item.videoFeatured.title ?: "",
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h3.copy(
                        color = colorResource(R.color.coming_soon_accent),
                        fontSize = adjustedFontSize(MaterialTheme.typography.h3.fontSize),
                    ).merge(appTextStyle(TextStyle.Default)),
                )
                // Fixed gap between the title and the day line.
                Spacer(Modifier.height(5.dp))
                // Passes the raw start value to formatDayName. A missing start falls back to 0,
                // and a null result below renders as empty text.
                val dayString = TimeFormatter(LocalContext.current).formatDayName(item.videoFeatured?.start ?: 0L)
                // ExtraLight weight on body2 sets the day line apart from the bolder h3 title in
                // the same accent colour.
                Text(
                    text = dayString ?: "",
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2.copy(
                        color = colorResource(R.color.coming_soon_accent),
                        fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                        fontWeight = FontWeight.ExtraLight,
                    ).merge(appTextStyle(TextStyle.Default)),
                )
            }
        }
    }

    /**
     * Needs the experimental opt-in for the foundation pager APIs.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun ComposeLivePager(
        carousel: List<VideoHomeAdapter.CardModel.FeaturedCardModel>,
        callbacks: ProfileCallbacks?,
    ) {
        // The pager and its indicator are stacked and centred horizontally.
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The width comes from the current configuration, so a rotation or resize recomputes
            // the page size and spacing below.
            val screenWidth = LocalConfiguration.current.screenWidthDp.dp
            // The page width is screen width minus a fixed 26.8dp: 333.2dp on a 360dp screen.
            val pageWidth = screenWidth - (pagePeek * 2).dp

            // State for the pager
            val pagerState = rememberPagerState { carousel.size }
            // Proportional peek: 13.4dp on a 360dp screen, 26.8dp on a 720dp screen. The
            // page-width subtraction above is fixed instead, so on wider screens the page plus its
            // padding exceeds the screen width.
            val sidePadding = pagePeek / fullAngle * screenWidth
            // Computed once per composition and read inside the offset lambda.
            val pageSpacing = screenWidth * (pageGap / fullAngle)

            // Main content of the pager
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = sidePadding),
            ) { page ->
                Card(
                    shape = RoundedCornerShape(20.dp),
                    modifier = Modifier
                        .width(pageWidth)
                        .aspectRatio(aspectRatio)
                        // pull neighbouring pages towards the current one
                        .offset {
                            // The offset fraction is signed and grows as the page moves away from
                            // the settled position. Multiplying it by pageSpacing slides the page
                            // horizontally against the fraction's sign. At 0 the page
                            // is centred, and at ±1 it moves one full pageSpacing.
                            val pageOffset = pagerState.getOffsetDistanceInPages(page)
                            // Here pageSpacing is converted to pixels inside the offset block's
                            // density scope. This lambda form is read during placement, so
                            // scrolling moves pages without recomposing them.
                            IntOffset(-(pageSpacing * pageOffset).roundToPx(), 0)
                        }
                        // shrink pages the further they are from the centre
                        .graphicsLayer {
                            // Only the distance matters here, not the direction, so pages on
                            // either side shrink alike.
                            val pageOffset = abs(pagerState.getOffsetDistanceInPages(page))
                            // The fraction is clamped, so scale = 0.85 + 0.15 × (1 − |offset|):
                            // 1.0 when settled, 0.925 at half a page, and 0.85 at a page or more
                            // away.
                            val scale = lerp(
                                ScaleFactor(0.85f, 0.85f),
                                ScaleFactor(1f, 1f),
                                1f - pageOffset.coerceIn(0f, 1f),
                            )
                            // Applied in the graphics layer, so the scale changes what is drawn
                            // but not the layout size the pager measures.
                            scaleX = scale.scaleX
                            // Both axes get the same factor, which keeps the 16:9 ratio during the
                            // shrink.
                            scaleY = scale.scaleY
                        },
                ) {
                    // The page index comes from the pager, which is bounded by carousel.size
                    // through rememberPagerState, so the lookup stays in range.
                    ComposeLiveVideo(
                        item = carousel[page],
                        callbacks = callbacks,
                    )
                }
            }
            // The page count is read from the same pager state, so the indicator always matches
            // the number of live cards.
            ComposePagerIndicator(
                Modifier.align(Alignment.CenterHorizontally).padding(top = 10.dp),
                pagerState,
                pagerState.pageCount,
                activeColor = colorResource(R.color.pager_indicator),
            )
        }
    }

    /**
     * Three layers in one Box: image, gradient, then text and optional button. The whole card area
     * is one click target.
     */
    @Composable
    fun ComposeLiveVideo(
        item: VideoHomeAdapter.CardModel.FeaturedCardModel,
        callbacks: ProfileCallbacks?,
    ) {
        // With null callbacks the card still takes clicks but does nothing.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    // callback to handle the play click.
                    callbacks?.onItemSelected(item)
                }
        ) {
            // The corner radius is 0 because the enclosing pager Card already clips to 20dp
            // corners.
            ComposedCardImage(
                url = item.videoFeatured.imageUrl,
                modifier = Modifier.fillMaxSize(),
                cornerRadius = 0.dp,
                placeholder = R.drawable.card_placeholder,
            )
            // endY of infinity stretches the gradient over the full height. Alpha climbs from 0 at
            // the top to 0.95 at the bottom, darkening the lower part of the image.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            0.0f to colorResource(R.color.card_gradient).copy(alpha = 0.0f),
                            0.25f to colorResource(R.color.card_gradient).copy(alpha = 0.25f),
                            0.5f to colorResource(R.color.card_gradient).copy(alpha = 0.6f),
                            0.75f to colorResource(R.color.card_gradient).copy(alpha = 0.8f),
                            1.0f to colorResource(R.color.card_gradient).copy(alpha = 0.95f),
                            startY = 0.0f,
                            endY = Float.POSITIVE_INFINITY,
                        )
                    )
            )
            // The column fills the card, so the text box can push its content to the bottom.
            Column(modifier = Modifier.fillMaxSize()) {
                // The live button and the text box share this Box and both align TopEnd, so they
                // overlap rather than stack.
                Box(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    // This is the model's own flag, separate from the time-window check in
                    // Compose.
                    if (item.videoFeatured.isLive) {
                        // A buttonColor that parseColor cannot turn into a colour (a null result)
                        // falls back to the live_button_background resource.
                        val buttonColors = ButtonDefaults.buttonColors(
                            backgroundColor = parseColor(item.videoFeatured.buttonColor)
                                ?: colorResource(R.color.live_button_background),
                            contentColor = colorResource(R.color.live_button_text),
                        )
                        // The 15dp inset keeps the badge away from the rounded top-right corner.
                        Column(
                            modifier = Modifier
                                .wrapContentSize(Alignment.TopEnd)
                                .padding(top = 15.dp, end = 15.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The 21dp height and 4dp horizontal padding make the button a small
                            // badge around its text.
                            Button(
                                onClick = {},
                                modifier = Modifier.height(21.dp).align(Alignment.CenterHorizontally),
                                colors = buttonColors,
                                contentPadding = PaddingValues(4.dp, 0.dp, 4.dp, 0.dp),
                            ) {
                                // buttonText is used as given, cut to one line.
                                Text(
                                    text = item.videoFeatured.buttonText,
                                    modifier = Modifier,
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.body2.copy(
                                        fontSize = adjustedFontSize(MaterialTheme.typography.body2.fontSize),
                                    ),
                                )
                            }
                        }
                    }
                    // The 16dp side padding matches the inset the upcoming cards use.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
                        contentAlignment = Alignment.TopEnd,
                    ) {
                        // With Arrangement.Bottom, composeText's fillMaxSize column pushes the
                        // title and times to the bottom of this box.
                        composeText(
                            model = item.videoFeatured,
                            styles = NewsV2TextStyles.HeroStyle,
                            alignment = Arrangement.Bottom,
                        )
                    }
                }
                // A fixed 6dp gap below the text area inside the card.
                Spacer(Modifier.height(6.dp))
            }
        }
    }

    /**
     * An open hook for subclasses. Null styles fall back to theme typography per line, and
     * maxTitleLines defaults to 3.
     */
    @Composable
    open fun composeText(
        model: VideoFeatured,
        styles: NewsV2TextStyles? = null,
        alignment: Arrangement.Vertical = Arrangement.Top,
        maxTitleLines: Int = 3,
    ) {
        // The caller's vertical arrangement places the block. The defaults put it at the top.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = alignment
        ) {
            // The 10dp spacers above and below are part of the block, so a bottom arrangement
            // still leaves 10dp of margin.
            Spacer(Modifier.height(10.dp))
            // The title overflows with an ellipsis after maxTitleLines lines.
            Text(
                text = model.title,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                maxLines = maxTitleLines,
                style = styles?.titleStyle() ?: MaterialTheme.typography.body1.copy(
                    color = colorResource(R.color.text_primary),
                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                ),
            )
            // Fixed gap between the title and the time range.
            Spacer(Modifier.height(5.dp))
            // start and end are compared to epoch seconds in Compose, so multiplying by 1000 turns
            // them into milliseconds. The result reads "start - end", formatted separately.
            Text(
                text = TimeFormatter(LocalContext.current).formatTime(model.start * 1000) + " - " +
                    TimeFormatter(LocalContext.current).formatTime(model.end * 1000),
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = styles?.dateStyle() ?: MaterialTheme.typography.h6.copy(
                    color = colorResource(R.color.text_secondary),
                    fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize),
                ),
            )
            // Matches the 10dp top spacer, so the block has equal margins when centred.
            Spacer(Modifier.height(10.dp))
        }
    }

}
