/*
 * Draws one page of the hero article carousel as a rounded, elevated card. The card's width comes
 * from a fixed size and its height from the adapter's aspect ratio, while its offset and scale
 * come from PageOffset and PageScale objects keyed to the pager state. Inside the card are the
 * article image, a darkening gradient, headline text drawn by the adapter, and a video badge for
 * video articles. Taps on the card are forwarded with the page's item to the optional click
 * handler. The page index must be below hero.articles.size, because it indexes that list directly.
 */
package latestnews

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.CardImageStyle
import designsystem.R
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import ralberio.hub.ListItemClickHandler
import model.LatestNews.NewsHeroState
import typography.TextLevel

/**
 * Holds the layout inputs and data needed to draw any hero page. A null clickHandler makes every
 * tap a no-op. columnScope is captured so the card can be centred horizontally in the enclosing
 * column.
 */
class HeroPagerContent(
    private val height: Dp,
    private val adapter: LatestNewsComposeAdapter,
    private val pagerState: PagerState,
    private val spacing: Dp,
    private val hero: NewsHeroState,
    private val columnScope: ColumnScope,
    private val clickHandler: ListItemClickHandler?,
    private val modifierFlags: Int
) {
    /**
     * Draws the card for a single page. Pager layout is an experimental foundation API, so the
     * opt-in is needed to accept a PagerScope.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderHeroPager(scope: PagerScope, page: Int) {
        // The card and the gradient overlay both use a 20.dp corner radius, so the gradient
        // follows the card's outline.
        val cornerShape = RoundedCornerShape(20.dp)
        val elevation = 2.dp
        // The aspect ratio is width divided by height. For example, a size of 300.dp with a ratio
        // of 0.75 gives a card 400.dp tall.
        val aspectRatio = adapter.getCardAspectRatio()
        // The offset and graphics-layer objects are remembered and rebuilt only when their keys
        // change. A recomposition with the same pager state and page therefore reuses the same
        // instances.
        val pageModifier = Modifier
            .width(height)
            .aspectRatio(aspectRatio)
            .offset(remember(pagerState, page, spacing, height) { PageOffset(pagerState, page, spacing, height) })
            .graphicsLayer(remember(pagerState, page) { PageScale(pagerState, page) })

        // Surface provides the rounded shape and the 2.dp shadow around all of the page content.
        Surface(
            modifier = pageModifier,
            shape = cornerShape,
            elevation = elevation,
            content = {
                val item = hero.articles[page]
                Box(
                    modifier = with(columnScope) {
                        // Modifier.align is only available inside a column scope, so it is
                        // resolved through the captured columnScope.
                        Modifier
                            .fillMaxSize()
                            .align(Alignment.CenterHorizontally)
                    }
                        .clickable { clickHandler?.onCardClicked(item) }
                ) {
                    // The image uses the video style when the item is a video and the default
                    // style otherwise. The title doubles as its accessibility description.
                    ComposedCardImage(
                        item.model.image,
                        Modifier
                            .clickable { clickHandler?.onCardClicked(item) }
                            .fillMaxSize(),
                        0.dp,
                        contentDescription = item.model.title,
                        imageStyle = if (item.model.isVideo) CardImageStyle.Video else CardImageStyle.Default
                    )

                    // darkening gradient over the image, growing stronger towards the bottom
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    0f to colorResource(R.color.hero_gradient).copy(alpha = 0f),
                                    0.25f to colorResource(R.color.hero_gradient).copy(alpha = 0.25f),
                                    0.5f to colorResource(R.color.hero_gradient).copy(alpha = 0.6f),
                                    0.75f to colorResource(R.color.hero_gradient).copy(alpha = 0.8f),
                                    1f to colorResource(R.color.hero_gradient).copy(alpha = 0.95f),
                                    startY = 0f,
                                    endY = Float.POSITIVE_INFINITY
                                )
                            )
                    )

                    // The column stacks the text and badge area above a small spacer, and it is
                    // drawn after the gradient so the text appears on top of the darkening.
                    Column(modifier = Modifier.fillMaxSize()) {
                        // The outer box overlays two top-end aligned children: the headline area
                        // and the video badge.
                        Box(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            contentAlignment = Alignment.TopEnd
                        ) {
                            // Horizontal padding keeps the headline clear of the rounded card
                            // edges.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
                                contentAlignment = Alignment.TopEnd
                            ) {
                                // The item's model is copied with its tag colour set to white so
                                // the tag reads against the dark gradient. The item itself is left
                                // unchanged.
                                adapter.ComposeText(
                                    item.model.copy(
                                        tagColor = "#FFFFFF"
                                    ),
                                    item.date,
                                    TextLevel.Hero,
                                    Arrangement.Bottom,
                                    TextLevel.Hero.maxLines,
                                    true
                                )
                            }

                            // video indicator in the top end corner for video articles
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(top = 10.dp, end = 10.dp),
                                contentAlignment = Alignment.TopEnd
                            ) {
                                // For non-video items this box stays empty, so no badge is drawn.
                                if (item.model.isVideo) {
                                    // The enclosing BoxScope is passed in so the adapter can
                                    // position the badge within this top-end aligned box.
                                    adapter.DrawCardForVideo(
                                        this,
                                        item.model,
                                        true
                                    )
                                }
                            }
                        }
                        // Adds a 6.dp gap beneath the header area inside the card.
                        Spacer(Modifier.height(6.dp))
                    }
                }
            }
        )
    }
}
