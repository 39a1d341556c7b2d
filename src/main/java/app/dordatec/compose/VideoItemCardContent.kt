/*
 * Lays out a video-style news card as a row with text on the left and the image on the right. Taps
 * on the row go to the navigator through NewsItemClickAction, and taps on the image go through
 * VideoItemClickAction. The adapter draws the text and any video overlay.
 */
package app.dordatec.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import marker.NewsItemMarker
import news.LatestNewsListItem.NewsItem
import ralberio.hub.ListItemClickHandler

class VideoItemCardContent (
    private val navigator: ListItemClickHandler?,
    private val item: NewsItem,
    private val adapter: LatestNewsComposeAdapter,
    private val position: Int
) {

    @Composable
    fun drawVideoItemCard() {
        // The whole row is clickable, so a tap on the text area also opens the item.
        Row(modifier = Modifier.clickable(onClick = NewsItemClickAction(navigator, item)).fillMaxWidth()) {
            // The vertical padding and Arrangement.Top keep the text pinned to the top of its
            // half. Weight 1f gives it half the row width.
            Row(
                modifier = Modifier.align(Alignment.Top)
                    .padding(horizontal = 10.dp, vertical = 6.dp)
                    .fillMaxSize()
                    .weight(1f, fill = true)
            ) {
                adapter.ComposeText(item.model, item.date, verticalAlignment = Arrangement.Top)
            }
            Box(
                modifier = Modifier.fillMaxSize().weight(1f, fill = true)
            ) {
                // The marker is always Video here, even when isVideo is null or false. The isVideo
                // flag only decides whether the overlay below is drawn.
                ComposedCardImage(
                    url = item.model.image,
                    modifier = Modifier.clickable(onClick = VideoItemClickAction(navigator = navigator, item)).fillMaxWidth(),
                    0.dp,
                    0.dp,
                    contentDescription = item.model.title,
                    contentScale = ContentScale.Crop,
                    newsItemMarker = NewsItemMarker.Video
                )

                // The overlay is declared after the image in the same Box, so it is drawn on top
                // of it. It appears only when isVideo is exactly true, and videoClicked is always
                // passed as false.
                if (item.model.isVideo == true) with(adapter) {
                    DrawCardForVideo(
                        item = item.model,
                        videoClicked = false
                    )
                }
            }
        }
    }

}
