package news.compose

import androidx.compose.runtime.Composable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.carousel.CarouselModelAdapter
import androidx.compose.ui.graphics.Color

/** The carousel's edge padding, as the news adapters call it. */
fun CarouselModelAdapter.edgePadding(): Dp = getEdgePadding()

/** A section title with its "see all" arrow; tapping the title calls [onClick]. */
@Composable
fun CarouselModelAdapter.composeSectionHeader(item: String, onClick: () -> Unit, textStyle: TextStyle) =
    composeHeader(carouselTitle = item, onHeaderClick = onClick, textStyle = textStyle)

/** The side margin of full-width news cards. */
fun CarouselModelAdapter.horizontalMargin(): Dp = getEdgePadding()

/** The colour of a label of [labelType], or null when it names none. */
fun CarouselModelAdapter.labelColor(labelType: String?): Color? = parseColor(labelType)

/** A list title in [textColor], with a "see all" link when [onSeeAllClick] is set. */
@Composable
fun CarouselModelAdapter.composeHeaderTitle(
    title: String,
    onSeeAllClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    textColor: Color,
) = composeHeader(
    carouselTitle = title,
    onSeeAllClick = onSeeAllClick,
    modifier = modifier,
    textStyle = textStyle.copy(color = textColor),
)

/** The dots under a pager, the current page's in [activeColor]. */
@Composable
fun CarouselModelAdapter.pagerIndicator(modifier: Modifier, pagerState: PagerState, pageCount: Int, activeColor: Color) =
    PagerIndicator(modifier = modifier, pagerState = pagerState, pageCount = pageCount, activeColor = activeColor)

/** A hero's video length badge. */
@Composable
fun CarouselModelAdapter.composeVideoProgress(lengthSec: Long, highlightColor: Color?) =
    composeVideoLengthLabelForHeroStyle(lengthSec, highlightColor)

/** A card's video length badge. */
@Composable
fun CarouselModelAdapter.composeVideoLength(lengthSec: Long, highlightColor: Color?) =
    composeVideoLengthLabel(lengthSec, highlightColor)

/** Text styles a card can take instead of the theme's. */
interface NewsCardTextStyles {
    fun labelStyle(labelType: String?, highlighted: Boolean): TextStyle?
    fun titleStyle(): TextStyle?
    fun dateStyle(): TextStyle?
}
