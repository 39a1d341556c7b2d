/*
 * Renders the Today news section as a header above a horizontal row of cards. News entries become
 * fixed-width image-and-text cards, and odds entries become odds rows looked up in shared state.
 * Compose is the entry point: it hands each news card to ComposeSectionsCard, which sizes the card
 * from the screen width and delegates the text block to ComposeGridNewsText. Odds rows appear only
 * when oddsState holds an event whose eventID matches the card's oddId, so something must fill
 * that state before they show. Clicks and the header icon go to the optional view and do nothing
 * when it is null.
 */
package app.today.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import app.carousel.CarouselModelAdapter
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse
import com.lormeria.maxwell.feature.news.v1.server.NewsArticleResponse
import com.evlario.sen.R
import news.compose.NewsOddsComposeAdapter
import news.compose.NewsV2TextStyles
import fonts.adjustedFontSize
import time.TimeAgoFormatter
import app.ferdinand.today.FerdinandTodayView

/**
 * Compose adapter for the news blocks on Today. Renders the section header,
 * the news cards and, via [NewsOddsComposeAdapter.composeOdds], the v2 odds rows.
 */
class TodayNewsComposeAdapter(
    private val newsV2OddsComposeAdapter: NewsOddsComposeAdapter,
    private val widthOverride: Float?,
    private val aspectRatioOverride: Float?,
) : CarouselModelAdapter() {
    /**
     * Together with defaultWidth, sets a card's width as a fraction of the screen width. With no
     * override a card is 150/360 of the screen, so 150 dp on a 360 dp screen and about 171 dp on a
     * 411 dp screen.
     */
    private val referenceWidth = 360f
    private val defaultWidth = 150f
    /**
     * Int divided by Float gives about 1.78. As a width-to-height ratio, a 150 dp wide image is
     * about 84 dp tall.
     */
    private val defaultAspectRatio = 16 / 9f

    /**
     * Starts as null. While it is null or lacks a matching event, every odds card in the row
     * renders nothing. Because the row reads it during composition, assigning a new list makes the
     * row recompose.
     */
    val oddsState = mutableStateOf<List<FixtureOddsV2EventResponse>?>(null)

    /**
     * Returns the same state object rather than a copy, so writes through the returned reference
     * update the odds rows.
     */
    fun getNewsOddsState() = oddsState

    @Composable
    fun Compose(model: TodayComposeAdapter.TodayUiModel.NewsModel, view: FerdinandTodayView?) {
        Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With an empty list neither the header nor the row is emitted, and the column stays
        // empty.
        if (model.list.isNotEmpty()) {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = edgePadding), contentAlignment = Alignment.TopStart) {
                // The header icon calls showWarning on the view, and does nothing when view is
                // null.
                composeHeader(
                    title = model.title,
                    showCallbackIcon = { view?.showWarning() },
                    titleStyle = MaterialTheme.typography.h2.copy(
                        color = colorResource(id = R.color.colorAccentBlackVariant1),
                        fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize),
                    ),
                )
            }
            LazyRow(modifier = Modifier.fillMaxWidth()) {
                // Items are addressed by position, because the index decides the leading padding
                // below.
                items(count = model.list.size) { index ->
                    when (val item = model.list[index]) {
                        is TodayComposeAdapter.TodayCardModel.NewsCardModel -> {
                            // Only the first card gets a 16 dp start inset, and every card gets 16
                            // dp at its end. The row therefore opens with 16 dp, and each pair of
                            // cards is 16 dp apart.
                            Card(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(
                                        start = if (index == 0) 16.dp else 0.dp,
                                        end = 16.dp,
                                    ),
                                shape = RoundedCornerShape(10.dp),
                                backgroundColor = colorResource(id = R.color.pureWhite),
                                elevation = 2.dp,
                            ) {
                                ComposeSectionsCard(card = item, view = view)
                            }
                        }
                        is TodayComposeAdapter.TodayCardModel.OddCardModel -> {
                            // Yields null when oddId is null or no event has that id. If several
                            // events share the id, the first one in the list wins.
                            val match = item.oddId?.let { id ->
                                oddsState.value?.firstOrNull { it.eventID == id }
                            }
                            // An odds card without a match adds no content to the row, so it
                            // leaves no visible gap.
                            if (match != null) {
                                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                                    newsV2OddsComposeAdapter.composeOdds(match) {
                                        // Tapping the odds row opens match info only when the
                                        // event has an eventUrl. Its tracking title is passed
                                        // along.
                                        match.eventUrl?.let { view?.showMatchInfo(it, match.eventTrackingTitle) }
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
    }


    @Composable
    private fun ComposeSectionsCard(card: TodayComposeAdapter.TodayCardModel.NewsCardModel, view: FerdinandTodayView?) {
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp.toFloat()
        // The width scales with the device: with widthOverride 180 on a 400 dp screen, the card is
        // 400 × 180 / 360 = 200 dp.
        val actualWidthDp = screenWidthDp * ((widthOverride ?: defaultWidth) / referenceWidth)
        val widthDp = actualWidthDp.dp

        Column(
            modifier = Modifier
                .width(widthDp)
                .wrapContentHeight()
                .clickable { view?.showPlayer(card) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A missing image becomes an empty url. The placeholder drawable is chosen by the
            // article's isVideo flag.
            ComposedCardImage(
                url = card.news.image ?: "",
                modifier = Modifier.fillMaxWidth().aspectRatio(aspectRatioOverride ?: defaultAspectRatio),
                0.dp,
                0.dp,
                contentDescription = card.news.headline,
                contentScale = ContentScale.Crop,
                placeholder = if (card.news.isVideo) R.drawable.player else R.drawable.placeholder_video_preview,
            )
            Box(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 10.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The subtitle is the article datetime converted to relative time text by a new
                // TimeAgoFormatter.
                ComposeGridNewsText(
                    model = card.news,
                    subtitle = TimeAgoFormatter().convertStringToTimeAgo(card.news.datetime),
                    styles = NewsV2TextStyles.CardStyle,
                    verticalArrangement = Arrangement.Top,
                )
            }
        }
    }

    /**
     * Stacks an optional one-line featured headline, a title that reserves maxLines lines, and a
     * one-line subtitle. Each Text takes its style from styles when given, or else from the theme
     * typography.
     */
    @Composable
    fun ComposeGridNewsText(
        model: NewsArticleResponse,
        subtitle: String?,
        styles: NewsV2TextStyles? = null,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        maxLines: Int = 3,
    ) {
        // An empty or missing featuredColor falls back to colorAccentBlackVariant1. This resolved
        // color is used only by the fallback style, when no styles are given.
        val featuredColor = model.featuredColor?.takeIf { it.isNotEmpty() }?.let { hex ->
            parseColor(hex)
        } ?: colorResource(id = R.color.colorAccentBlackVariant1)

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(10.dp))

            // A null or blank featured headline is skipped together with its 5 dp spacer, so the
            // title sits right under the top spacer.
            if (!model.featuredHeadline.isNullOrBlank()) {
                Text(
                    text = model.featuredHeadline ?: "",
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    style = styles?.newsSubtitleWithColor(model.featuredColor)
                        ?: MaterialTheme.typography.h6.copy(
                            color = featuredColor,
                            fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize),
                            fontWeight = FontWeight.Bold,
                        ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(5.dp))
            }

            // The line height is fixed at 1.2 times the adjusted body1 size. If that size is 16
            // sp, each line is 19.2 sp, and three lines reserve 57.6 sp plus the 4 dp margin.
            val titleLineHeight = adjustedFontSize(MaterialTheme.typography.body1.fontSize) * 1.2f

            // Reserve room for maxLines lines of the title plus a small margin.
            val titleMinHeight = with(LocalDensity.current) { (titleLineHeight * maxLines).toDp() } + 4.dp

            // The minimum height makes short headlines take the same vertical space as long ones,
            // so the subtitles of cards in the row line up. The lineHeight is also forced onto
            // styles.newsTitle so the text matches the reserved height, and longer titles are cut
            // with an ellipsis.
            Text(
                text = model.headline ?: "",
                modifier = Modifier.fillMaxWidth().sizeIn(minHeight = titleMinHeight).wrapContentHeight(Alignment.Top),
                style = styles?.newsTitle?.copy(lineHeight = titleLineHeight)
                    ?: MaterialTheme.typography.body1.copy(
                        color = colorResource(id = R.color.colorAccentBlackVariant1),
                        fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                        lineHeight = titleLineHeight,
                    ),
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(5.dp))

            // A null subtitle is shown as empty text rather than removed, so the layout keeps the
            // same sequence of elements.
            Text(
                text = subtitle ?: "",
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                style = styles?.newsDate
                    ?: MaterialTheme.typography.h6.copy(
                        color = colorResource(id = R.color.colorAccentBlackVariant2),
                        fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize),
                    ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
