/*
 * Shows latest news in Jetpack Compose, either as a horizontal pager of article cards or as one
 * full-size hero card. In the pager, each page reads the shared pager state in its offset and
 * graphics-layer blocks, so neighbouring cards slide toward the current page and shrink as they
 * move away. The hero card stacks the network image, a darkening gradient and the article info
 * with an optional video badge inside one Box, where later children draw over earlier ones. Taps
 * pass the item to the optional listener, and nothing happens when the listener is null.
 */
package app.dordatec.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.lerp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.dordatec.R
import app.ads.MaxwellComposedCardImage as NetworkImage
import kotlin.math.abs
import ralberio.hub.ListItemClickHandler
import typography.ArticleTextStyle

/**
 * Holds no state of its own; both composables read only their parameters and the scale constants.
 */
class DordaTecV1LatestNewsComposeAdapter {

    companion object {
        /**
         * A card one or more pages from the current position is drawn at this scale, and the
         * settled current card is drawn at the maximum below.
         */
        private const val SCALE_MIN_FACTOR = 0.85F
        private const val SCALE_MAX_FACTOR = 1.0F
    }

    /**
     * Horizontal pager of latest news cards. Pages are shifted by their offset
     * and scaled down the further they are from the current page.
     */
    @Composable
    fun ComposeLatestNews(
        items: List<DordaTecItem.LatestNews.Item>,
        listener: ListItemClickHandler?,
        pageWidth: Dp,
        cardWidth: Dp
    ) {
        // The page count lambda reads items.size, so the count follows the list given on each
        // recomposition; an empty list gives zero pages and the page block never runs.
        val pagerState = rememberPagerState(pageCount = { items.size })

        HorizontalPager(state = pagerState) { page ->
            val item = items[page]
            Card(
                modifier = Modifier
                    .offset {
                        // This is the signed distance of this page from the scroll position, in
                        // pages, and is 0 when the page is settled as current; reading it inside
                        // the offset lambda defers the read to placement, so scrolling does not
                        // recompose the card.
                        val offsetFraction = pagerState.getOffsetDistanceInPages(page)
                        // Shifting by (pageWidth - cardWidth) times the negated page offset pulls
                        // neighbouring cards toward the current one, so they peek in from the
                        // sides. For example, with pageWidth 360dp, cardWidth 300dp and an offset
                        // of 1.0, the card moves 60dp.
                        IntOffset(((pageWidth - cardWidth) * -offsetFraction).roundToPx(), 0)
                    }
                    .graphicsLayer {
                        // Taking the absolute value makes cards on either side shrink equally.
                        val pageOffset = abs(pagerState.getOffsetDistanceInPages(page))
                        // The fraction runs from 1 at the current page to 0 one page away, for
                        // example an offset of 0.4 gives 0.6 and a scale of 0.85 + 0.15 × 0.6 =
                        // 0.94, while any offset of 1 or more clamps to 0.85.
                        val scale = lerp(
                            ScaleFactor(SCALE_MIN_FACTOR, SCALE_MIN_FACTOR),
                            ScaleFactor(SCALE_MAX_FACTOR, SCALE_MAX_FACTOR),
                            1.0F - pageOffset.coerceIn(0.0F, 1.0F)
                        )
                        // Scaling in the graphics layer changes only drawing, so the card's layout
                        // size and the pager's page positions stay the same.
                        scaleX = scale.scaleX
                        scaleY = scale.scaleY
                    }
            ) {
                // Each text line carries its own click handler with the same item, so taps on the
                // card outside the text are not handled here.
                Text(
                    text = item.article.title,
                    modifier = Modifier.clickable { listener?.onCardClicked(item) }
                )
                Text(
                    text = item.subtitle,
                    modifier = Modifier.clickable { listener?.onCardClicked(item) }
                )
            }
        }
    }

    /**
     * Full-size hero card: the article image, a dark vertical gradient over it
     * and the article info (plus a video badge for videos) on top.
     */
    @Composable
    fun ComposeHero(item: DordaTecItem.LatestNews.Item, listener: ListItemClickHandler?) {
        // The Card content is a column scope, which is what lets the Box below use horizontal
        // alignment.
        Card {
            // The children draw in order: the image, then the gradient, which spans the full
            // height because endY is infinite, then the info column on top.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.CenterHorizontally)
                    .clickable { listener?.onCardClicked(item) }
            ) {
                // The placeholder resource is chosen by whether the article is a video.
                NetworkImage(
                    item.article.imageUrl,
                    Modifier
                        .clickable { listener?.onCardClicked(item) }
                        .fillMaxSize(),
                    20.dp,
                    4.dp,
                    contentDescription = item.article.title,
                    placeholder = if (item.article.isVideo) R.drawable.placeholder_video else R.drawable.placeholder_article
                )

                // Gradient from transparent at the top to almost opaque at the bottom
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                0.0F to colorResource(R.color.hero_overlay).copy(alpha = 0.0F),
                                0.25F to colorResource(R.color.hero_overlay).copy(alpha = 0.25F),
                                0.5F to colorResource(R.color.hero_overlay).copy(alpha = 0.6F),
                                0.75F to colorResource(R.color.hero_overlay).copy(alpha = 0.8F),
                                1.0F to colorResource(R.color.hero_overlay).copy(alpha = 0.95F),
                                startY = 0.0F,
                                endY = Float.POSITIVE_INFINITY
                            )
                        )
                )

                // The column fills the hero, so the info and badge are laid out over the whole
                // image.
                Column(modifier = Modifier.fillMaxSize()) {
                    // Both inner boxes are children of this Box and aligned to its top end, so the
                    // badge overlays the info instead of following it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
                            contentAlignment = Alignment.TopEnd
                        ) {
                            // The text colour is replaced with white only for this call, so it
                            // reads over the dark gradient while the item's own article is
                            // unchanged.
                            ComposeArticleInfo(
                                item.article.copy(textColor = "#FFFFFF"),
                                item.subtitle,
                                ArticleTextStyle.Hero,
                                Arrangement.Bottom,
                                ArticleTextStyle.Hero.maxLines,
                                true
                            )
                        }

                        // This box is inset 10dp from the top and end, placing the badge near the
                        // card's upper corner.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = 10.dp, end = 10.dp),
                            contentAlignment = Alignment.TopEnd
                        ) {
                            // For non-video articles the box stays empty, and only its padding
                            // takes space.
                            if (item.article.isVideo) {
                                ComposeVideoBadge(item.article, true)
                            }
                        }
                    }

                    // This adds 6dp below the stacked boxes at the foot of the column.
                    Spacer(modifier = Modifier.height(6.dp))
                }
            }
        }
    }
}
