/*
 * Draws one home-screen section in Compose: a title above a horizontally scrolling row of podcast
 * cards. compose is the entry point. It hands each card to composeCard, along with whether the
 * card is first and a click callback that passes the card to the HomeActionListener. composeCard
 * sizes every card from the current screen width, puts the remote image on top and passes the
 * show's title and subtitle to ComposeText. ComposeText uses the layout result of the first text
 * to set how many lines the second may use.
 */
package podcast.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.carousel.CarouselModelAdapter
import app.podcast.R
import app.podcast.ui.HomeActionListener
import app.ads.maxwellComposedImage as RemoteImage
import fonts.adjustedFontSize
import podcast.home.PodcastHomeAdapter.CardModel.PodcastSectionCardModel
import podcast.home.PodcastHomeAdapter.ComposeModel.PodcastSectionComposeModel

class PodcastSectionModelAdapter : CarouselModelAdapter() {

    @Composable
    fun compose(model: PodcastSectionComposeModel, podcastController: HomeActionListener) {
        // A null or empty card list emits nothing at all, not even the section title, so the
        // section takes no space.
        if (!model.podcastsCardList.isNullOrEmpty()) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 16dp horizontal padding lines the title up with the first card, which gets
                // the same 16dp start padding in composeCard.
                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                    composeTitle(
                        model.title,
                        style = MaterialTheme.typography.h6.copy(
                            color = colorResource(R.color.section_title_text),
                            fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize)
                        )
                    )
                }
                LazyRow(
                    content = {
                        itemsIndexed(model.podcastsCardList) { index: Int, card: PodcastSectionCardModel ->
                            Column {
                                // Only index 0 is flagged as first. The click lambda captures this
                                // card, so onSelect receives the tapped card's model.
                                composeCard(card, isFirst = index == 0, onClick = { podcastController.onSelect(card) })
                            }
                        }
                    }
                )
            }
        }
    }

    @Composable
    fun ComposeText(title: String, showName: String,
                    isVisible: Boolean, verticalArrangement: Arrangement.Vertical = Arrangement.Top) {

            // Each text is skipped when blank, so a card with neither string shows an empty padded
            // column under the image.
            Column(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                verticalArrangement = verticalArrangement,
                horizontalAlignment = Alignment.Start
            ) {
                // Set when the title overflows, so the show name gets fewer lines
                var titleVisible by remember { mutableStateOf(false) }

                // Starting at false, the second text first lays out with two lines. If this text
                // then reports visual overflow past its two lines, the state change recomposes the
                // column and the second text drops to one line.
                if (title.isNotBlank()) {
                    Text(
                        title,
                        modifier = Modifier.padding(bottom = 5.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        onTextLayout = { titleVisible = it.hasVisualOverflow },
                        style = MaterialTheme.typography.subtitle1.copy(
                            color = colorResource(R.color.podcast_title_text),
                            fontSize = adjustedFontSize(MaterialTheme.typography.subtitle1.fontSize),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start
                        )
                    )

                }
                if (showName.isNotBlank()) {
                    Text(
                        showName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (titleVisible) 1 else 2,
                        style = MaterialTheme.typography.caption.copy(
                            color = colorResource(R.color.podcast_title_text).copy(alpha = 0.5f),
                            fontSize = adjustedFontSize(MaterialTheme.typography.caption.fontSize)
                        )
                    )

                }
            }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composeCard(card: PodcastSectionCardModel, isFirst: Boolean, onClick: () -> Unit) {
        // Every size scales with the screen width, so cards keep their proportions on any device.
        // For a 360dp screen, the card is 150dp wide and about 218dp tall, with a 150dp square
        // image, leaving about 68dp for the text.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val cardWidth = screenWidth * 0.41666666f
        val cardHeight = cardWidth * 1.4533334f
        val imageHeight = cardWidth * 1.0f

        // Every card gets a 16dp end padding, but only the first gets a start padding. This gives
        // 16dp between neighbouring cards and 16dp at both ends of the row.
        Surface(
            modifier = Modifier.wrapContentSize()
                .padding(start = if (isFirst) 16.dp else 0.dp, end = 16.dp),
            onClick = onClick,
            shape = RoundedCornerShape(10.dp),
            color = colorResource(R.color.podcast_card_background),
            elevation = 2.dp
        ) {
            // The column's fixed height clips or pads the text area to the same size on every
            // card, whatever the text length.
            Column(modifier = Modifier.width(cardWidth).height(cardHeight), horizontalAlignment = Alignment.Start) {

                Box(modifier = Modifier.width(cardWidth).height(imageHeight), contentAlignment = Alignment.Center) {
                    RemoteImage(
                        card.podcastShowSection.imageUrl,
                        Modifier.width(cardWidth).height(imageHeight),
                        placeholder = R.drawable.podcast_placeholder
                    )
                }

                // A null title or subtitle becomes an empty string, which ComposeText then skips
                // as blank.
                val showName = card.podcastShowSection.title ?: ""
                val subtitle = card.podcastShowSection.subtitle ?: ""

                // The show's title fills the bold two-line slot, and the subtitle fills the faded
                // slot whose line count depends on the first.
                ComposeText(
                    title = showName, showName = subtitle, isVisible = isFirst
                )
            }

        }

    }

}
