/*
 * Draws a full-size hero card for one news item by stacking layers in one clickable Box: a rounded
 * remote image, a darkening vertical gradient over it, then a column with the headline block and,
 * for featured articles, a badge. Because the Box stacks its children, each later layer paints
 * over the earlier ones. A tap anywhere on the card runs HeroClickAction, which passes the item to
 * the handler's onCardClicked. Drawing of the text and the badge is left to the adapter's
 * ArticleTextBlock and ArticleBadge.
 */
package app.dordatec.compose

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import design.PlaceholderStyle
import design.R
import image.RemoteImages
import news.feed.NewsItem
import ralberio.hub.ListItemClickHandler
import typography.HeadlineSize

/**
 * Composable lambda object holding what the hero card needs; columnScope gives the ColumnScope
 * receiver that the horizontal align modifier requires.
 */
class ComposeGridHeroItem(
    val columnScope: ColumnScope,
    val handler: ListItemClickHandler?,
    val item: NewsItem,
    val adapter: LatestNewsComposeAdapter,
    val changed: Int
) : @Composable () -> Unit {
    /**
     * Invoking the object renders the card, so it can go anywhere a composable lambda is expected.
     */
    @Composable
    override fun invoke() = renderContent()

    @Composable
    fun renderContent() {
        val companion = Modifier
        val fullWidth = companion.fillMaxSize()
        val alignments = Alignment
        // The card fills all the space it is offered and is centred horizontally in the caller's
        // column before it is made clickable.
        val clickModifier = with(columnScope) { fullWidth.align(alignments.CenterHorizontally) }
            .clickable(onClick = HeroClickAction(handler, item))

        Box(clickModifier) {
            val boxScope = this
            val headline = item.article.headline
            val imageUrl = item.article.imageUrl
            val imageInset = 4f.dp
            val cornerRadius = 20f
            val imageCornerRadius = cornerRadius.dp
            // The image is drawn with a 20dp corner radius and a 4dp inset; featured articles get
            // the secondary placeholder style and all others get the primary one.
            RemoteImages.RemoteImage(
                imageUrl, companion.fillMaxSize(), imageCornerRadius, imageInset,
                contentDescription = headline,
                placeholderStyle = if (item.article.isFeatured) PlaceholderStyle.SECONDARY else PlaceholderStyle.PRIMARY
            )

            // Darkening gradient laid over the hero image
            val gradientModifier = companion.clip(RoundedCornerShape(cornerRadius.dp)).fillMaxSize()
            val gradientColor = R.color.hero_gradient
            // Alpha rises from 0 at the top through 0.25, 0.6 and 0.8 to 0.95 at the bottom, so
            // halfway down the overlay is at 0.6 alpha.
            val colorStops = arrayOf(
                0f to colorResource(gradientColor).copy(alpha = 0f),
                0.25f to colorResource(gradientColor).copy(alpha = 0.25f),
                0.5f to colorResource(gradientColor).copy(alpha = 0.6f),
                0.75f to colorResource(gradientColor).copy(alpha = 0.8f),
                1.0f to colorResource(gradientColor).copy(alpha = 0.95f)
            )
            // An endY of positive infinity stretches the gradient to the bottom of the Box instead
            // of a fixed pixel length; the clip uses the image's 20dp radius so the overlay
            // corners line up with the image.
            Box(gradientModifier.background(Brush.verticalGradient(*colorStops, startY = 0f, endY = Float.POSITIVE_INFINITY)))

            val columnModifier = companion.fillMaxSize()
            val arrangements = Arrangement
            val spacing = 6f
            // The column fills the card and places the text and badge block above a 6dp spacer.
            Column(columnModifier, arrangements.Top, alignments.Start) {
                val contentModifier = companion.fillMaxWidth().wrapContentHeight()
                val contentAlignment = alignments.TopEnd
                Box(contentModifier, contentAlignment = contentAlignment) {
                    val textBaseModifier = companion.fillMaxWidth().wrapContentHeight()
                    val horizontalPadding = 16f
                    val textStart = horizontalPadding.dp
                    val textEnd = horizontalPadding.dp
                    // The text gets 16dp of padding on each side and a 6dp bottom gap, the same
                    // spacing value the trailing Spacer uses.
                    val textModifier = textBaseModifier.padding(start = textStart, end = textEnd, bottom = spacing.dp)
                    val textAlignment = alignments.TopEnd
                    Box(textModifier, contentAlignment = textAlignment) {
                        // White text on top of the gradient
                        val whiteTextArticle = item.article.copy(textColor = "#FFFFFF")
                        val label = item.label
                        val headlineSize = HeadlineSize.Large
                        val arrangement = arrangements.Bottom
                        val maxLines = headlineSize.maxLines
                        // Passing the copied article keeps the white colour local to this call, so
                        // item.article keeps its own textColor.
                        adapter.ArticleTextBlock(whiteTextArticle, label, headlineSize, arrangement, maxLines, true)
                    }

                    val badgeBaseModifier = companion.fillMaxWidth().wrapContentHeight()
                    val badgePadding = 10f
                    // The badge box sits over the text box in the same parent and is inset 10dp
                    // from the top and end.
                    val badgeModifier = badgeBaseModifier.padding(top = badgePadding.dp, end = badgePadding.dp)
                    val badgeAlignment = alignments.TopEnd
                    Box(badgeModifier, contentAlignment = badgeAlignment) {
                        // For articles that are not featured this box stays empty; the badge
                        // receives the outer card's boxScope, not this inner box's scope.
                        if (item.article.isFeatured) {
                            adapter.ArticleBadge(boxScope, item.article, true)
                        }
                    }
                }
                Spacer(companion.height(spacing.dp))
            }
        }
    }
}
