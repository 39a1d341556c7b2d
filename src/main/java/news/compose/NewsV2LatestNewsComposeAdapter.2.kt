/*
 * Draws the hero card of a latest-news list in Jetpack Compose and provides the click callbacks
 * and per-page transforms a pager can apply. HeroContent holds the column scope, click handler,
 * item and adapter, so renderHero can stack the image, a gradient overlay and the text and video
 * badges inside one Box. Every click path calls onCardClicked on the handler, and nothing happens
 * when the handler is null. PageOffsetLambda and PageScaleLambda read the page's offset fraction
 * from the pager on each call, so their results follow the scroll position at the moment they are
 * invoked.
 */
package news.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import newshome.NewsV2HomeClickHandler
import image.NewsImage
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import resources.R

class NewsV2LatestNewsComposeAdapter {

    /**
     * A named Function0, so it can be passed directly as an onClick argument. With a null handler
     * a tap does nothing.
     */
    class HeroClickAction(
        private val clickHandler: NewsV2HomeClickHandler?,
        private val item: NewsItem
    ) : Function0<Unit> {
        override fun invoke() {
            clickHandler?.onCardClicked(item)
        }
    }

    /**
     * Behaves the same as HeroClickAction, and so does ItemClickAltAction below: the item is
     * captured at construction and reported on each invoke.
     */
    class ItemClickAction(
        private val clickHandler: NewsV2HomeClickHandler?,
        private val item: NewsItem
    ) : Function0<Unit> {
        override fun invoke() {
            clickHandler?.onCardClicked(item)
        }
    }

    class ItemClickAltAction(
        private val clickHandler: NewsV2HomeClickHandler?,
        private val item: NewsItem
    ) : Function0<Unit> {
        override fun invoke() {
            clickHandler?.onCardClicked(item)
        }
    }

    /**
     * extra is the color handed to drawCardForVideo. The scope must be the ColumnScope the hero is
     * placed in, because renderHero uses it for alignment.
     */
    class HeroContent(
        private val scope: ColumnScope,
        private val clickHandler: NewsV2HomeClickHandler?,
        private val item: NewsItem,
        private val adapter: NewsV2LatestNewsComposeAdapter,
        // Change flags of the enclosing composable call.
        private val flags: Int,
        private val extra: Color
    ) {
        @Composable
        fun renderHero() {
            // Both this Box and the image inside it are clickable, and both report the same item,
            // so the handler receives the same card whichever one handles the tap.
            Box(
                modifier = with(scope) {
                    // align(CenterHorizontally) exists only in ColumnScope, so the stored scope is
                    // entered with with() to reach it outside a Column lambda.
                    Modifier.fillMaxSize().align(Alignment.CenterHorizontally)
                }.clickable { clickHandler?.onCardClicked(item) }
            ) {
                // A video article gets the video placeholder and any other article gets the news
                // placeholder.
                NewsImage(
                    item.article.imageUrl,
                    Modifier.clickable(onClick = HeroClickAction(clickHandler, item)).fillMaxSize(),
                    20.dp,
                    4.dp,
                    placeholder = if (item.article.isVideo) R.drawable.video_placeholder else R.drawable.news_placeholder
                )
                // Gradient overlay that darkens the image towards the bottom.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                0f to colorResource(R.color.hero_gradient).copy(alpha = 0f),
                                0.25f to colorResource(R.color.hero_gradient).copy(alpha = 0.25f),
                                0.5f to colorResource(R.color.hero_gradient).copy(alpha = 0.6f),
                                0.75f to colorResource(R.color.hero_gradient).copy(alpha = 0.8f),
                                1.0f to colorResource(R.color.hero_gradient).copy(alpha = 0.95f)
                            )
                        )
                )
                // Box children are drawn in order, so this Column of text and badges sits above
                // both the image and the gradient.
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Both children below are aligned TopEnd and overlap, so the video badge
                    // shares the top-right corner with the details area.
                    Box(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
                            contentAlignment = Alignment.TopEnd
                        ) {
                            // Details are drawn from a copy of the article with textColor set to
                            // white instead of the article's own color, in hero style with bottom
                            // arrangement.
                            adapter.drawArticleDetails(
                                item.article.copy(textColor = "#FFFFFF"),
                                item.title,
                                NewsCardStyle.Hero,
                                Arrangement.Bottom,
                                NewsCardStyle.Hero.textStyle,
                                true
                            )
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = 10.dp, end = 10.dp),
                            contentAlignment = Alignment.TopEnd
                        ) {
                            // The badge is shown only for video articles, 10dp from the top and
                            // end edges.
                            if (item.article.isVideo) {
                                with(adapter) {
                                    drawCardForVideo(item.article, true, extra)
                                }
                            }
                        }
                    }
                    Spacer(
                        modifier = Modifier.height(6.dp)
                    )
                }
            }
        }
    }

    // Shifts a page horizontally in proportion to its offset from the current page.
    @OptIn(ExperimentalFoundationApi::class)
    class PageOffsetLambda(
        private val pagerState: PagerState,
        private val page: Int,
        private val offsetFraction: Float
    ) : Function1<Density, IntOffset> {
        /**
         * offsetFraction scales the page's fraction into dp before it is converted to pixels. For
         * example, a fraction of 0.5 with offsetFraction 100 gives 50dp, which is 100px at density
         * 2. The sign is kept, so pages on opposite sides shift in opposite directions, and y is
         * always 0.
         */
        override fun invoke(density: Density): IntOffset {
            val offset = pagerState.getOffsetFractionForPage(page)
            val pixels = density.run { (offsetFraction * offset).dp.roundToPx() }
            return IntOffset(pixels, 0)
        }
    }

    // Scales pages down to 85% as they move away from the current page.
    @OptIn(ExperimentalFoundationApi::class)
    class PageScaleLambda(
        private val pagerState: PagerState,
        private val page: Int
    ) : Function1<GraphicsLayerScope, Unit> {
        override fun invoke(graphicsLayer: GraphicsLayerScope) {
            // abs treats both sides alike, and the clamp to 0..1 keeps every page one or more
            // pages away at the minimum. For example, an offset of 0.4 gives scale 0.6 and a lerp
            // of 0.85 + 0.15 × 0.6 = 0.94, while an offset of 1.3 clamps to 1 and gives 0.85.
            val pageOffset = abs(pagerState.getOffsetFractionForPage(page))
            val scale = 1f - max(0f, min(1f, pageOffset))
            val scaledValue = androidx.compose.ui.util.lerp(0.85f, 1f, scale)
            // The same value goes to X and Y, so the page keeps its aspect ratio while it shrinks.
            graphicsLayer.scaleX = scaledValue
            graphicsLayer.scaleY = scaledValue
        }
    }
}
