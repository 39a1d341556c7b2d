/*
 * Renders a profile's full video list in Jetpack Compose as a titled grid with two cards per row.
 * Compose is the entry point: it draws the optional section title, then hands the model to
 * ComposeVideoGridItems. That method walks listVideos pairwise and builds each cell with
 * ComposeAllVideosGridItemCard. Each card stacks a cropped 16:9 thumbnail and a duration badge
 * above ComposeGridCardText, which shows the title and a time-ago subtitle. Taps go from the
 * card's clickable column through a callback to ProfileEvents.handleAction, carrying the tapped
 * card model.
 */
package eltetor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import app.carousel.CarouselModelAdapter
import app.resources.R
import fonts.adjustedFontSize
import time.TimeAgoFormatter
import video.ui.ProfileEvents
import videohome.ComposeDurationBadge
import videohome.ComposeText
import videohome.color
import videohome.date
import videohome.duration
import videohome.format
import videohome.thumbnail

class AllVideosShowProfileModelAdapter :
    CarouselModelAdapter() {
    /**
     * Width-to-height ratio for every thumbnail box, so a card 160.dp wide gets an image area
     * 90.dp tall.
     */
    private val aspectRatio = 16f / 9

    @Composable
    fun Compose(model: ElteTorAdapter.Model.AllVideosModel, videoController: ProfileEvents) {
        // Nothing is emitted for an empty list, so neither the title nor the gray grid background
        // appears.
        if (model.listVideos.isNotEmpty()) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = edgePadding)) {

                // Section title
                model.title?.let {
                    Box {
                        ComposeText(
                            it,
                            style = MaterialTheme.typography.h2.copy(
                                color = colorResource(R.color.header_text),
                                fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize)
                            )
                        )
                    }
                }
            }

            // The grid sits in a separate column from the title and gets no edgePadding, so it
            // spans the full width and each card's own padding supplies the side gaps.
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.Gray)) {
                ComposeVideoGridItems(model, videoController)
            }
        }
    }

    @Composable
    fun ComposeAllVideosGridItemCard(
        itemGrid: ElteTorAdapter.CardModel.AllVideosCardModel,
        onItemClick: ((ElteTorAdapter.CardModel) -> Unit)?,
        position: Int,
        isStart: Boolean
    ) {
        // Outer edges get 16.dp and each side of the gap between the two cards gets 8.dp, so
        // neighbouring cards end up 16.dp apart.
        val startPadding = if (isStart) 16.dp else 8.dp
        val endPadding = if (isStart) 8.dp else 16.dp
        // List indices 0 and 1 get no top padding, and index 2 onward is pushed down 16.dp.
        val topPadding = if (position > 1) 16.dp else 0.dp
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = startPadding, top = topPadding, end = endPadding, bottom = 0.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.card_background),
            elevation = 2.dp
        ) {
            // Make the entire card clickable
            Column(
                modifier = Modifier
                    .clickable {
                        // With a null callback the card still responds to taps but does nothing.
                        onItemClick?.invoke(itemGrid)
                    }
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                // The thumbnail area takes the full card width, and aspectRatio sets its height;
                // TopEnd alignment places the duration badge in the top-right corner.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(aspectRatio),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Crop scales the thumbnail to cover the 16:9 box and trims whatever
                    // overflows.
                    ComposedCardImage(
                        itemGrid.showVideo.thumbnail,
                        Modifier.fillMaxSize(),
                        0.dp,
                        0.dp,
                        contentDescription = itemGrid.showVideo.title,
                        contentScale = ContentScale.Crop,
                        placeholder = R.drawable.video_placeholder
                    )
                    // It is declared after the image, so it draws on top of it.
                    ComposeDurationBadge(itemGrid.showVideo.duration)
                }
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The subtitle is the video's date rendered relative to now by
                    // TimeAgoFormatter, with 5.dp between title and subtitle.
                    ComposeGridCardText(
                        itemGrid,
                        TimeAgoFormatter().format(itemGrid.showVideo.date),
                        spacing = 5.dp
                    )
                }
            }
        }
    }

    /**
     * Draws a start-aligned title padded to a fixed height, plus an optional single-line subtitle.
     */
    @Composable
    fun ComposeGridCardText(
        model: ElteTorAdapter.CardModel.AllVideosCardModel,
        subtitle: String?,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        maxLines: Int = 3,
        spacing: Dp
    ) {
        val textColor = if (model.showVideo.color.isNotEmpty()) {
            parseColor(model.showVideo.color) ?: MaterialTheme.colors.secondary
        } else {
            MaterialTheme.colors.secondary
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The line height is 1.2 times the adjusted body1 size and is reused both in the title
            // style and for the reserved height.
            val titleLineHeight = adjustedFontSize(MaterialTheme.typography.body1.fontSize) * 1.2f
            val density = LocalDensity.current
            // Reserve the height of maxLines title lines so cards in a row line up
            val minHeight = with(density) { (titleLineHeight * maxLines).toDp() } + 4.dp
            // With an adjusted size of 16.sp the line height is 19.2.sp, and three lines make
            // 57.6.sp. At font scale 1 that converts to 57.6.dp, and adding 4.dp gives a minimum
            // of 61.6.dp. Longer titles are ellipsized at maxLines.
            Text(
                model.showVideo.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(minHeight = minHeight)
                    .wrapContentHeight(Alignment.Top),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(R.color.card_title_text),
                    fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize),
                    lineHeight = titleLineHeight
                )
            )
            // A null or empty subtitle skips both the spacer and the text, so the title stands
            // alone.
            if (subtitle != null && subtitle.isNotEmpty()) {
                Spacer(Modifier.height(spacing))
                // The line height is 1.273 times the adjusted h6 size; for 11.sp that is about
                // 14.sp.
                val subtitleLineHeight = adjustedFontSize(MaterialTheme.typography.h6.fontSize) * 1.273f
                Text(
                    subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.copy(
                        color = colorResource(R.color.card_subtitle_text),
                        fontSize = adjustedFontSize(MaterialTheme.typography.h6.fontSize),
                        lineHeight = subtitleLineHeight
                    )
                )
            }
        }
    }
       /**
        * Lays out listVideos in rows of up to two weighted cells. rowIndex advances once for the
        * first cell and once more when the row takes a second item.
        */
       @Composable
    fun ComposeVideoGridItems(model: ElteTorAdapter.Model.AllVideosModel,videoController: ProfileEvents,gridWidth: Int=2) {


            // columns is used only for the isStart check. Rows hold at most two items whatever
            // gridWidth is, and with the default of 2, even indices count as left-hand cards.
            val columns =   gridWidth

                // Create rows of 2 cards each
                var rowIndex = 0
                while (rowIndex < model.listVideos.size) {
                    val rowItem = model.listVideos[rowIndex]
                    // Items that are not AllVideosCardModel are skipped without emitting a row,
                    // and the next item opens a row at the following index.
                    if (rowItem is ElteTorAdapter.CardModel.AllVideosCardModel) {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Equal weights split the row in half between the two cells.
                            Box(modifier = Modifier.wrapContentHeight().weight(1f, true)) {
                                ComposeAllVideosGridItemCard(rowItem,
                                    { videoController.handleAction(rowItem) }, rowIndex,
                                    rowIndex % columns == 0)
                            }
                            // When the first item is the last in the list, the else branch fills
                            // the right half. With 5 items, for example, index 4 gets a row with
                            // an empty partner.
                            if (rowIndex < model.listVideos.size - 1) {
                                // Same as above for second card
                                rowIndex++
                                val rowItem02 = model.listVideos[rowIndex] as? ElteTorAdapter.CardModel.AllVideosCardModel
                                // If the second item is of another type, no second cell is emitted
                                // and the first card's weight stretches it across the whole row,
                                // but that index is still consumed.
                                if (rowItem02 != null) {
                                    Box(modifier = Modifier.wrapContentHeight().weight(1f, true)) {
                                        ComposeAllVideosGridItemCard(rowItem02,
                                            { videoController.handleAction(rowItem02) }, rowIndex,
                                            rowIndex % columns == 0)
                                    }
                                }
                            } else {
                                // Empty cell keeps the last card at half width
                                Box(modifier = Modifier.wrapContentHeight().weight(1f, true)) {}
                            }
                        }
                    }
                    // Moves past the last item used in this row, so a full row advances rowIndex
                    // by two in total.
                    rowIndex++
                }

        }

}
