/*
 * Lays out one news card as a row whose left half is the item's image and right half its text,
 * with taps forwarded through NewsItemClickAction to the navigator. The adapter's ComposeText
 * draws the text, so this class only arranges layout and click wiring.
 */
package app.dordatec.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import marker.NewsItemMarker
import news.LatestNewsListItem.NewsItem
import ralberio.hub.ListItemClickHandler

class NewsItemCardContent(
    private val navigator: ListItemClickHandler?,
    private val item: NewsItem,
    private val adapter: LatestNewsComposeAdapter,
    private val position: Int
) {


    /**
     * Must run inside a composition. Each call builds fresh click actions, and with a null
     * navigator every tap does nothing.
     */
    @Composable
    fun drawNewsItemCard() {
        Row(modifier = Modifier
            .clickable(onClick = NewsItemClickAction(navigator, item))
            .fillMaxWidth()) {
            // This box and the text row both take weight 1f, so they split the width evenly: a
            // 360dp row gives each 180dp, leaving 160dp for text after padding.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f, fill = true)
            ) {
                // The image and the whole row call the same onCardClicked, so the result is the
                // same wherever the card is tapped. isVideo is nullable, so both null and false
                // select the Article marker.
                ComposedCardImage(
                    url = item.model.image,
                    modifier = Modifier.clickable(onClick = NewsItemClickAction(navigator, item)).fillMaxWidth(),
                    0.dp,
                    0.dp,
                    contentDescription = item.model.title,
                    contentScale = ContentScale.Crop,
                    newsItemMarker = if (item.model.isVideo == true) NewsItemMarker.Video else NewsItemMarker.Article
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.Top)
                    .padding(horizontal = 10.dp)
                    .fillMaxSize()
                    .weight(1f, fill = true)
            ) {
                adapter.ComposeText(item.model, item.date)
            }
        }

    }



}
