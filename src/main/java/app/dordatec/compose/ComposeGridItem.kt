/*
 * Draws a grid card for one news item as a clickable column. The top part is an image box whose
 * height follows the adapter's aspect ratio, with a badge in its top-end corner when the article
 * is featured. Below it is a padded row that holds the article summary. A tap runs
 * GridItemClickAction, which passes the item to the handler's onCardClicked.
 */
package app.dordatec.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import design.PlaceholderStyle
import image.RemoteImages
import news.feed.NewsItem
import ralberio.hub.ListItemClickHandler

class ComposeGridItem(
    val handler: ListItemClickHandler?,
    val item: NewsItem,
    val adapter: LatestNewsComposeAdapter,
    val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = renderContent()

    @Composable
    fun renderContent() {
        val companion = Modifier
        val cardModifier = companion
            .clickable(onClick = GridItemClickAction(handler, item))
            .wrapContentHeight()
            .fillMaxWidth()
        val arrangements = Arrangement
        val verticalArrangement = arrangements.Top
        val alignments = Alignment
        Column(cardModifier, verticalArrangement, alignments.Start) {
            val columnScope: ColumnScope = this

            // The height is derived from the width through adapter.imageAspectRatio, so the image
            // area scales with the width of the grid column.
            val imageModifier = companion.fillMaxWidth().aspectRatio(adapter.imageAspectRatio)
            // Featured cards align their content top-end, where the badge is drawn; other cards
            // use center-start.
            val imageAlignment = if (item.article.isFeatured) alignments.TopEnd else alignments.CenterStart
            Box(imageModifier, contentAlignment = imageAlignment) {
                val boxScope = this
                val imageUrl = item.article.imageUrl
                val imageFill = companion.fillMaxSize()
                val noInset = 0f
                val imageCornerRadius = noInset.dp
                // If the caption is null, the content description falls back to an empty string.
                val caption = item.article.caption ?: item.article.caption ?: ""
                val contentScale = ContentScale.Crop
                // The image is cropped to fill the box and has no corner radius or inset, unlike
                // the 20dp-rounded hero image.
                RemoteImages.RemoteImage(
                    imageUrl, imageFill, imageCornerRadius, noInset.dp,
                    contentDescription = caption,
                    contentScale = contentScale,
                    placeholderStyle = if (item.article.isFeatured) PlaceholderStyle.SECONDARY else PlaceholderStyle.PRIMARY
                )
                if (item.article.isFeatured) {
                    // Unlike the hero card, this badge receives false and the article's badgeText.
                    adapter.ArticleBadge(boxScope, item.article, false, item.article.badgeText)
                }
            }

            val summaryBase = with(columnScope) { companion.wrapContentHeight().align(alignments.CenterHorizontally) }
            val summaryPadding = 10f
            val summaryStart = summaryPadding.dp
            val summaryEnd = summaryPadding.dp
            // This puts 10dp of padding on all four sides of the summary row before it fills the
            // width.
            val rowModifier = summaryBase
                .padding(summaryStart, summaryPadding.dp, summaryEnd, summaryPadding.dp)
                .fillMaxWidth()
            val horizontalArrangement = arrangements.Center
            val verticalAlignment = alignments.Top
            Row(rowModifier, horizontalArrangement, verticalAlignment) {
                // The summary receives null and 0 as its third and fourth arguments and 5dp as its
                // last.
                adapter.ArticleSummary(item.article, item.label, null, 0, 5.dp)
            }
        }
    }
}
