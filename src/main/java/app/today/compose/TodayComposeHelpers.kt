package app.today.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.carousel.CarouselModelAdapter
import app.today.RelativeTimeFormatter
import app.today.compose.TodayComposeAdapter.TodayCardModel
import app.today.compose.TodayComposeAdapter.TodayUiModel
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse
import com.evlario.sen.today.domain.ButtonFixturesResponse
import news.compose.NewsOddsComposeAdapter
import time.TimeAgoFormatter

// The names the Today section views call, over the card models and the carousel adapter.

/** The breaking-news item of a card. */
val TodayCardModel.BreakingNewsCardModel.item get() = newsItem

/** The wagering tagline a gambling-help card shows. */
val TodayCardModel.GamblingHelpCardModel.wageringTagline get() = wageringTaglineResponse

/** The medal-tally section's parts. */
fun TodayUiModel.MedalTallySectionModel.sectionTitle() = sectionTitle
fun TodayUiModel.MedalTallySectionModel.sponsorImage() = sponsorImage
fun TodayUiModel.MedalTallySectionModel.medalTallyModel() = medalTallyModel

/** The tally card: its header is the title, its colour the background and its tallies the items. */
val TodayCardModel.MedalTallyCardModel.title get() = header
val TodayCardModel.MedalTallyCardModel.backgroundColor get() = color
val TodayCardModel.MedalTallyCardModel.items get() = listTallies

/** The countdown card: the background image, the sponsor badge above the timer and the start (epoch seconds) it counts to. */
val TodayCardModel.WorldCupCountdownCardModel.imageUrl get() = backgroundImage
val TodayCardModel.WorldCupCountdownCardModel.subtitle get() = sponsorImageURL
val TodayCardModel.WorldCupCountdownCardModel.endTime get() = start

/** The scores card's sponsor logo. */
val TodayCardModel.WorldCupScoresCardModel.sponsorImageUrl get() = sponsorImageURL

/** A scores button's text. */
val ButtonFixturesResponse.name get() = label

/** The carousel's side padding, as the Today sections call it. */
fun CarouselModelAdapter.horizontalPadding(): Dp = getEdgePadding()

/** A section header; [onMoreClick] or [showCallbackIcon] is called on a tap on the title, [sponsorContent] sits at its end. */
@Composable
fun CarouselModelAdapter.composeHeader(
    title: String,
    onMoreClick: (() -> Unit)? = null,
    showCallbackIcon: (() -> Unit)? = null,
    titleStyle: TextStyle? = null,
    sponsorContent: (@Composable BoxScope.() -> Unit)? = null,
) = composeHeader(
    carouselTitle = title,
    onHeaderClick = onMoreClick ?: showCallbackIcon,
    textStyle = titleStyle,
    trailingContent = sponsorContent,
)

@Composable
fun CarouselModelAdapter.composeHeader(header: String, onBackClick: (() -> Unit)?) =
    composeHeader(carouselTitle = header, onHeaderClick = onBackClick)

/** A section title in [style]. */
@Composable
fun CarouselModelAdapter.ComposeTitle(text: String, style: TextStyle) = Text(text = text, style = style)

/** The dots under a pager, one per page. */
@Composable
fun CarouselModelAdapter.pagerIndicator(
    modifier: Modifier,
    pagerState: PagerState,
    indicatorWidth: Dp,
    activeColor: Color,
    inactiveColor: Color,
) = PagerIndicator(
    modifier = modifier, pagerState = pagerState, pageCount = pagerState.pageCount,
    dotSize = indicatorWidth, activeColor = activeColor, inactiveColor = inactiveColor,
)

/** One odds event card; [onClick] is called on a tap. */
@Composable
fun NewsOddsComposeAdapter.composeOdds(odds: FixtureOddsV2EventResponse, onClick: () -> Unit) = ComposeOdds(odds, onClick)

@Composable
fun NewsOddsComposeAdapter.composeEvent(response: FixtureOddsV2EventResponse, eventOnClick: () -> Unit) =
    ComposeOdds(response, eventOnClick)

/** How far [page] is from the pager's current position, in pages (negative before it). */
fun PagerState.getOffsetFractionForPage(page: Int): Float = (currentPage - page) + currentPageOffsetFraction

/** How long ago [millis] was. */
fun TimeAgoFormatter.convertMillisToTimeAgo(millis: Long?, useRelativeDays: Boolean?, enableWeekdays: Boolean?) =
    convertToTimeAgo(millis, useRelativeDays, enableWeekdays)

/** A fixture's date and kick-off time; [timestamp] is in epoch seconds, as the feed gives it. */
fun RelativeTimeFormatter.formatShortDate(timestamp: Long): String =
    formatShortDate(org.threeten.bp.LocalDateTime.ofInstant(org.threeten.bp.Instant.ofEpochSecond(timestamp), org.threeten.bp.ZoneId.systemDefault()))
fun RelativeTimeFormatter.formatClockTime(timestamp: Long): String = formatClockTime(epochMillis = timestamp * 1000)
