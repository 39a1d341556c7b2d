package videohome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import app.video.mapping.ShowVideo
import app.video.mapping.VideoFeatured
import news.compose.NewsV2TextStyles
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import resources.R
import time.TimeAgoFormatter
import time.format.TimeFormatter
import video.ui.ProfileCallbacks

// The names the video cards call, over the carousel adapter and the video mapping models.

/** The card's thumbnail. */
val ShowVideo.thumb: String get() = imageUrl
val ShowVideo.thumbnail: String get() = imageUrl

/** The video's length in seconds. */
val ShowVideo.length: Long get() = durationSeconds
val ShowVideo.duration: Long get() = durationSeconds

/** The broadcast time as the feed gives it (ISO text). */
val ShowVideo.date: String get() = broadcastTime

/** The colour of the card's label. */
val ShowVideo.color: String get() = featuredLabelColor

/** A live card's button takes the label's text and colour. */
val VideoFeatured.buttonText: String get() = label
val VideoFeatured.buttonColor: String get() = labelBackgroundColor

/** How long ago [isoString] was, as a card shows it. */
fun TimeAgoFormatter.convertMillisToTimeAgo(isoString: String?): String = convertStringToTimeAgo(isoString)
fun TimeAgoFormatter.format(isoString: String?): String = convertStringToTimeAgo(isoString)

/** The weekday of [epochSeconds] in the device's zone. */
fun TimeFormatter.formatDayName(epochSeconds: Long): String =
    formatDayName(LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneId.systemDefault()))

/** A tap on the all-videos title opens all videos (the catch-up title's showTitle opens the catch-up list). */
fun ProfileCallbacks.onTitleClick(title: String?) {
    title?.let(::showError)
}

/** A tap on a featured card plays it, like a tap on any card. */
fun ProfileCallbacks.onItemSelected(card: VideoHomeAdapter.CardModel) = onResult(card)

/** The featured card's title and time take the given styles' news title and date. */
@Composable
fun NewsV2TextStyles.titleStyle(): TextStyle = newsTitle
@Composable
fun NewsV2TextStyles.dateStyle(): TextStyle = newsDate

/** The carousel's side padding, as the video rows call it. */
fun CarouselModelAdapter.edgePadding(): Dp = getEdgePadding()
fun CarouselModelAdapter.carouselSidePadding(): Dp = getEdgePadding()
val CarouselModelAdapter.horizontalPadding: Dp get() = getEdgePadding()

/** A row title; tapping it calls [onClick] when set. */
@Composable
fun CarouselModelAdapter.composeSectionTitle(title: String, onClick: (() -> Unit)? = null, textStyle: TextStyle) =
    composeHeader(carouselTitle = title, onHeaderClick = onClick, textStyle = textStyle)

@Composable
fun CarouselModelAdapter.composeTitle(
    text: String,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    style: TextStyle
) = composeHeader(carouselTitle = text, onHeaderClick = onClick, modifier = modifier, textStyle = style)

@Composable
fun CarouselModelAdapter.ComposeHeader(title: String, style: TextStyle) =
    composeHeader(carouselTitle = title, textStyle = style)

/** A card's video length badge. */
@Composable
fun CarouselModelAdapter.composeVideoLength(lengthSec: Long) = composeVideoLengthLabel(lengthSec)

/** The dots under a pager, the current page's in [activeColor]. */
@Composable
fun CarouselModelAdapter.ComposePagerIndicator(modifier: Modifier, pagerState: PagerState, pageCount: Int, activeColor: Color) =
    PagerIndicator(modifier = modifier, pagerState = pagerState, pageCount = pageCount, activeColor = activeColor)

/** The play mark over a card whose video has a stream. */
@Composable
fun CarouselModelAdapter.drawMediaOverlay(mediaUrl: String?) {
    if (!mediaUrl.isNullOrBlank()) {
        Image(
            painter = painterResource(R.drawable.fixture_ic_video_play),
            contentDescription = null,
            modifier = Modifier.padding(8.dp).size(24.dp)
        )
    }
}

/** A section title in [style]. */
@Composable
fun CarouselModelAdapter.ComposeText(text: String, style: TextStyle) = Text(text = text, style = style)

/** A card's video length badge. */
@Composable
fun CarouselModelAdapter.ComposeDurationBadge(durationSec: Long) = composeVideoLengthLabel(durationSec)
