/*
 * Renders a live-audio section: a header with a title and an optional region badge, then a
 * horizontal pager whose pages each hold a vertical stack of stream cards. Compose takes the
 * model's rows and sizes each pager page to 85% of the available width. It hands each row to
 * ComposeCards, which works out one card width from the screen width and draws every card through
 * ComposeCard. Selection is shared through the selectedId state: the card whose stream id matches
 * it gets a coral outline, and because the value is read during composition, changing it redraws
 * the cards. Tapping a card passes it to the view's showPlayer.
 */
package app.today.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.maxwellComposedImage as composedImage
import app.carousel.CarouselModelAdapter
import app.ferdinand.today.FerdinandTodayView as TodayView
import app.notification2.AudioNotificationDataStreaming
import com.evlario.sen.R
import textspan.toNonScaledSp
import kotlin.math.roundToInt

class ListenLiveComposeAdapter : CarouselModelAdapter() {
    /**
     * Compose state holding the id of the highlighted stream; null means no card is outlined, and
     * ComposeCard compares it with each card's radioStream.id.
     */
    val selectedId = mutableStateOf<String?>(null)
    /**
     * Compose state for the playing item, starting at null and exposed through getRegionState.
     */
    val nowPlaying = mutableStateOf<AudioNotificationDataStreaming?>(null)

    // TodayComposeAdapter hands the selected stream id and the playing item down through these
    fun getTitleState() = selectedId
    fun getRegionState() = nowPlaying

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Compose(model: TodayComposeAdapter.TodayUiModel.ListenLiveModel, view: TodayView?) {
        val streams = model.streamsList
        // An empty stream list renders nothing at all, not even the header, so the pager never
        // gets a zero page count.
        if (streams.isNotEmpty()) {
            // The page count is read through a lambda, so it follows streams.size; each page is
            // one row of streams, and a list of 3 rows gives 3 pages.
            val pagerState = rememberPagerState(pageCount = { streams.size })

            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header is inset by edgePadding on both sides, the same value the pager below
                // uses as its horizontal content padding.
                Box(
                    modifier = Modifier.padding(
                        start = edgePadding,
                        end = edgePadding,
                        top = 24.dp,
                        bottom = 0.dp
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = model.title,
                            modifier = Modifier,
                            style = MaterialTheme.typography.subtitle1.copy(
                                color = colorResource(R.color.colorAccentBlackVariant1),
                                fontSize = MaterialTheme.typography.subtitle1.fontSize.toNonScaledSp(),
                                fontWeight = FontWeight.Bold
                            )
                        )
                        // The badge with its fixed label appears only for other-region models,
                        // sits 12dp from the title and is cut to one line with an ellipsis.
                        if (model.isOtherRegion) {
                            Spacer(modifier = Modifier.width(12.dp))
                            Box(contentAlignment = Alignment.Center) {
                                Text(
                                    text = "ACME ABROAD",
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(5.dp))
                                        .background(colorResource(R.color.colorBardeenAccent))
                                        .padding(horizontal = 12.dp, vertical = 2.dp),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.overline.copy(
                                        color = colorResource(
                                            R.color.pureWhite
                                        ), fontSize = MaterialTheme.typography.overline.fontSize.toNonScaledSp(),
                                        fontWeight = FontWeight.Medium
                                    )
                                )
                            }
                        }
                    }
                }
                // FractionPageSize(0.85f) makes each page 85% of the available width, which leaves
                // room beside the current page for the 10dp spacing and part of the neighbouring
                // page.
                HorizontalPager(
                    modifier = Modifier,
                    state = pagerState,
                    contentPadding = PaddingValues(horizontal = edgePadding),
                    pageSize = FractionPageSize(0.85f),
                    pageSpacing = 10.dp, // Spacing between pages
                    verticalAlignment = Alignment.Top
                ) { page ->
                    // Rows that cannot be fetched are skipped
                    val currentRow = streams.getRowSafely(page) ?: return@HorizontalPager
                    // isSingleStream is true only when there is exactly one row, which makes
                    // ComposeCards give its cards the full screen width instead of 85% of it.
                    ComposeCards(currentRow, view, pagerState, page,streams.size == 1)
                }
            }
        }

    }

    @Composable
    private fun ComposeCard(
        card: TodayComposeAdapter.TodayCardModel.ListenLiveCardModel,
        view: TodayView?,
        isSingleStream: Boolean = false,
        page: Int,
        cardWidth: Dp
    ) {

        // Every card is preceded by a 10dp gap, including the first card in the column.
        Spacer(modifier = Modifier.height(10.dp))
        // Each card has a fixed 60dp height and the width passed in from ComposeCards, with 10dp
        // rounded corners and 2dp elevation.
        Surface(modifier = Modifier.height(60.dp).width(cardWidth), shape = RoundedCornerShape(10.dp), elevation = 2.dp) {
            // Reading selectedId.value here ties this card's composition to that state, so setting
            // a new id recomposes the cards and moves the outline; 2.dp / 2 gives a 1dp border
            // with the same 10dp corners as the Surface.
            val modifier = if (selectedId.value == card.radioStream.id) {
                Modifier.border(2.dp / 2, color = colorResource(R.color.red_coral), RoundedCornerShape(10.dp))
            } else {
                Modifier
            }
            // The whole row is the click target; when view is null the tap does nothing.
            Row(modifier = modifier.clickable {
                view?.showPlayer(card)
            }) {
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .wrapContentSize()
                        .align(Alignment.CenterVertically)
                ) {
                    // The stream's todayImage is preferred, falling back to image when it is null;
                    // the image takes a fifth of the card width, e.g. 68dp for a 340dp card, and
                    // is cropped to fill it.
                    composedImage(
                        url = card.radioStream.todayImage ?: card.radioStream.image,
                        modifier = Modifier.wrapContentHeight().width(cardWidth / 5),
                        contentScale = ContentScale.Crop
                    )
                }
                // A 0.5dp vertical divider separates the stream image from the rest of the card.
                Spacer(
                    modifier = Modifier
                        .width(.5.dp)
                        .fillMaxHeight()
                        .background(colorResource(R.color.platinum))
                )
                // The sponsor logo and the 0.75dp divider after it appear only when the playing
                // show has a non-blank sponsor image URL; a null show counts as blank.
                if (!card.nowPlayingShow?.sponsorImageUrl.isNullOrBlank()) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 5.dp, vertical = 5.dp)
                            .height(50.dp)
                            .width(64.dp)
                            .clip(RoundedCornerShape(2.dp))
                    ) {
                        composedImage(url = card.nowPlayingShow?.sponsorImageUrl)
                    }
                    Spacer(
                        modifier = Modifier
                            .width(.75.dp)
                            .fillMaxHeight()
                            .background(colorResource(R.color.platinum))
                    )

                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                        .fillMaxHeight()
                ) {
                    // The promoted heading is shown only when it is non-blank, in the accent
                    // colour and on at most one line, above the name.
                    if (!card.nowPlayingShow?.promotedHeading.isNullOrBlank()) {
                        Text(
                            text = card.nowPlayingShow?.promotedHeading ?: "",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.caption.copy(
                                color = colorResource(R.color.colorBardeenAccent),
                                fontSize = 11.sp.toNonScaledSp(),
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                    // Shows the playing show's name, or the stream's own name when there is no
                    // show or the show has no name, wrapping to at most two lines.
                    Text(
                        text = card.nowPlayingShow?.name ?: card.radioStream.name,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.body2.copy(
                            color = colorResource(R.color.colorAccentBlackVariant1), fontSize = MaterialTheme.typography.body2.fontSize.toNonScaledSp(),
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun ComposeCards(
        cards: List<TodayComposeAdapter.TodayCardModel.ListenLiveCardModel>,
        view: TodayView?,
        pagerState: PagerState,
        page: Int,
        isSingleStream: Boolean = false
    ) {
        // The width comes from the device's screen width in dp, not from the pager page, so a
        // 400dp screen gives 340dp cards when there are several rows and 400dp cards when there is
        // just one.
        val widthKl = LocalConfiguration.current.screenWidthDp.dp
        val width = if (isSingleStream) widthKl else widthKl * 0.85f
        Box(modifier = Modifier) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                // The cards of one row are stacked top to bottom in list order, all with the same
                // width.
                cards.forEach { model ->
                    ComposeCard(model, view, isSingleStream, page, width)
                }
            }
        }

    }

    private fun <T> List<T>.getRowSafely(row: Int): T? {
        // Any exception from get, such as an index that is negative or not below size, becomes
        // null; with 3 rows, row 3 returns null and that page draws nothing.
        return runCatching { get(row) }.getOrNull()
    }

    // Each page takes the given fraction of the available width
    @OptIn(ExperimentalFoundationApi::class)
    class FractionPageSize(private val fraction: Float) : PageSize {
        override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int {
            // availableSpace is in pixels, and the product is rounded to the nearest pixel: 1000 ×
            // 0.85 gives 850, and 333 × 0.85 = 283.05 gives 283.
            return (availableSpace * fraction).roundToInt()
        }
    }
}
