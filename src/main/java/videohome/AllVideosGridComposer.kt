/*
 * Builds the Compose UI for an all-videos home section: one wide card for a featured video, and a
 * grid of video cards laid out two per row. composeGridSection draws the optional title and hands
 * the list to composeVideoGridItemCard. That method pairs items into rows and calls
 * composeGridItemCard for each cell, which stacks a 16:9 thumbnail with a length badge over text
 * from composeGridCardText. composeAllVideos draws a title and one horizontal card through
 * composeCard, which splits the card into a text half filled by composeText and a thumbnail half.
 * Taps go to ProfileCallbacks: onResult receives the card's model and onTitleClick receives the
 * section title.
 */
package videohome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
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
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import app.ads.maxwellComposedImage as ComposedThumbnailImage
import app.carousel.CarouselModelAdapter
import time.TimeAgoFormatter
import app.res.R
import fonts.adjustedFontSize as scaledTextSize
import video.ui.ProfileCallbacks

/**
 * Composes the all-videos section: a featured video card and a grid of video cards.
 */
class AllVideosGridComposer(private val columnCount: Int = 2, private val rowCount: Int = 3) :
    CarouselModelAdapter() {

    private val maxWidth: Float = 360f
    private val maxHeight: Float = 150f
    private val cardAspectRatio: Float = 16 / 9f
    /**
     * Width-to-height ratio of each grid thumbnail box, so a card 160dp wide gets an image 90dp
     * tall.
     */
    private val thumbAspectRatio: Float = 16 / 9f


    /**
     * Creates a single grid-card for a video item.
     * @param itemGrid The model containing the video data.
     * @param isFirstColumn Flag to apply specific padding for the first column.
     */
    @Composable
    fun composeGridItemCard(
        itemGrid: VideoHomeAdapter.CardModel.AllVideosCardModel,
        videoController: ProfileCallbacks?,
        index: Int,
        isFirstColumn: Boolean
    ) {
        // A left-column card gets 16dp of padding on its outer side and 8dp toward its neighbour,
        // and a right-column card gets the mirror, so the 16dp gap between the two cards matches
        // the screen edges. Only indexes 0 and 1, the first row, get no top padding; every later
        // card gets 16dp above it.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = if (isFirstColumn) 16.dp else 8.dp,
                    top = if (index > 1) 16.dp else 0.dp,
                    end = if (isFirstColumn) 8.dp else 16.dp,
                    bottom = 0.dp
                )
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.card_background),
            elevation = 2.dp
        ) {
            // The click is set on the inner Column, so it covers both the thumbnail and the text;
            // with a null controller a tap does nothing.
            Column(
                modifier = Modifier
                    .clickable { videoController?.onResult(itemGrid) }
                    .wrapContentHeight()
                    .fillMaxWidth()
            ) {
                // Thumbnail with the video length in the top end corner
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(thumbAspectRatio),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Crop scaling fills the 16:9 box without distortion, and the video title
                    // serves as the content description.
                    ComposedCardImage(
                        itemGrid.showVideo.thumb,
                        Modifier.fillMaxSize(),
                        0.dp,
                        0.dp,
                        contentDescription = itemGrid.showVideo.title,
                        contentScale = ContentScale.Crop,
                        placeholder = R.drawable.video_placeholder
                    )
                    // Drawn after the image so it lies on top, placed in the box's top-end corner
                    // by contentAlignment.
                    composeVideoLength(itemGrid.showVideo.length)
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
                    // The second line is the video's date turned into a relative phrase by
                    // TimeAgoFormatter; title lines are capped at the class's rowCount, which
                    // defaults to 3.
                    composeGridCardText(
                        itemGrid,
                        TimeAgoFormatter().convertMillisToTimeAgo(itemGrid.showVideo.date),
                        maxLines = rowCount,
                        spacing = 5.dp
                    )
                }
            }
        }
    }


    /**
     * Draws nothing when listVideos is empty; otherwise it shows the padded title block, then the
     * grid. Here isFirstColumn only decides whether the title is clickable and has no effect on
     * the cards.
     */
    @Composable
    fun composeGridSection(
        model: VideoHomeAdapter.VideoHomeModel.AllVideosGridItemsSectionModel,
        videoController: ProfileCallbacks,
        isFirstColumn: Boolean
    ) {
        if (model.listVideos.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(horizontal = edgePadding())
            ) {
                Box {
                    model.title?.let { titleText ->
                        // The title is only clickable when requested
                        if (isFirstColumn) {
                            // Clickable variant: a tap reports the section title through
                            // onTitleClick.
                            composeSectionTitle(
                                title = titleText,
                                onClick = { videoController.onTitleClick(model.title) },
                                textStyle = MaterialTheme.typography.h2.copy(
                                    color = colorResource(R.color.text_primary),
                                    fontSize = scaledTextSize(MaterialTheme.typography.h2.fontSize)
                                )
                            )
                        } else {
                            // Same style as above, with no click handler.
                            composeSectionTitle(
                                title = titleText,
                                textStyle = MaterialTheme.typography.h2.copy(
                                    color = colorResource(R.color.text_primary),
                                    fontSize = scaledTextSize(MaterialTheme.typography.h2.fontSize)
                                )
                            )
                        }
                    }
                }
            }

            // The gray background sits behind the whole grid, so it shows through the padding gaps
            // between cards.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.Gray)
            ) {
                // No columnCount is passed, so pairing and column padding use the method's default
                // of 2, independent of the class's columnCount.
                composeVideoGridItemCard(model, videoController)
            }
        }
    }

    /**
     * Creates the title and the optional body text of a grid card.
     * @param model The model containing the video data.
     * @param text Text shown below the title, skipped when empty.
     */
    @Composable
    fun composeGridCardText(
        model: VideoHomeAdapter.CardModel.AllVideosCardModel,
        text: String?,
        verticalArrangement: Arrangement.Vertical = Arrangement.Top,
        maxLines: Int = 3,
        spacing: Dp
    ) {
        val color = if (model.showVideo.color.isNotEmpty()) {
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
            // Line height is 1.2 times the scaled body1 size, so 16sp gives 19.2sp.
            val titleLineHeight = scaledTextSize(MaterialTheme.typography.body1.fontSize) * 1.2f
            // Reserve the height of all title lines so cards in a row line up
            val titleMinHeight = with(LocalDensity.current) { (titleLineHeight * maxLines).toDp() } + 4.dp
            // With maxLines 3 and 19.2sp lines, the minimum height is 57.6sp converted to dp plus
            // 4dp, about 61.6dp at font scale 1. Short titles keep that height and sit at the top
            // through wrapContentHeight(Alignment.Top), so cards in one row line up.
            Text(
                text = model.showVideo.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(minHeight = titleMinHeight)
                    .wrapContentHeight(Alignment.Top),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(R.color.grid_card_title),
                    fontSize = scaledTextSize(MaterialTheme.typography.body1.fontSize),
                    lineHeight = titleLineHeight
                )
            )

            // body text
            if (!text.isNullOrEmpty()) {
                // Drawn only for non-null, non-empty text, and the spacing gap comes with it, so a
                // card with only a title gets no trailing space.
                Spacer(modifier = Modifier.height(spacing))
                val bodyStyle = MaterialTheme.typography.h6
                // Body line height is 1.273 times the scaled h6 size, so 12sp gives about 15.3sp;
                // the text is cut to one line with an ellipsis.
                val bodyLineHeight = scaledTextSize(MaterialTheme.typography.h6.fontSize) * 1.273f
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = bodyStyle.copy(
                        color = colorResource(R.color.grid_card_subtitle),
                        fontSize = scaledTextSize(MaterialTheme.typography.h6.fontSize),
                        lineHeight = bodyLineHeight
                    )
                )
            }
        }
    }

    /**
     * Arranges the video cards into rows of two, the second cell of a row staying empty for the last card.
     */
    @Composable
    fun composeVideoGridItemCard(
        model: VideoHomeAdapter.VideoHomeModel.AllVideosGridItemsSectionModel,
        videoController: ProfileCallbacks?,
        columnCount: Int = 2
    ) {
        // The index is advanced by hand because one pass may consume two items: each row takes the
        // card at index and, if an item follows, that item too. For five cards the rows are (0,1),
        // (2,3) and (4, empty).
        var index = 0
        while (index < model.listVideos.size) {
            val cardModel = model.listVideos[index]

            // An item that is not an AllVideosCardModel produces no row and is passed over only by
            // the index++ at the end.
            if (cardModel is VideoHomeAdapter.CardModel.AllVideosCardModel) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Equal weights make each cell half the row when two cells are present; a lone
                    // weighted cell takes the full width.
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .weight(1f, fill = true)
                    ) {
                        // isFirstColumn comes from index parity, not from the cell's place in the
                        // row. If a passed-over item shifts the parity, a left cell gets
                        // right-column padding.
                        composeGridItemCard(
                            itemGrid = cardModel,
                            videoController = videoController,
                            index = index,
                            isFirstColumn = index % columnCount == 0
                        )
                    }

                    // When a next item exists it is consumed here even if it is not a card model;
                    // in that case nothing is placed beside the first card, which then spans the
                    // whole row.
                    if (index < model.listVideos.size - 1) {
                        index++
                        val nextModel = model.listVideos[index] as? VideoHomeAdapter.CardModel.AllVideosCardModel
                        nextModel?.let { nextCard ->
                            Box(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .weight(1f, fill = true)
                            ) {
                                composeGridItemCard(
                                    itemGrid = nextCard,
                                    videoController = videoController,
                                    index = index,
                                    isFirstColumn = index % columnCount == 0
                                )
                            }
                        }
                    } else {
                        // For the last item, an empty weighted box fills the second half, so an
                        // odd last card keeps the same width as the others.
                        Box(
                            modifier = Modifier
                                .wrapContentHeight()
                                .weight(1f, fill = true)
                        ) {
                        }
                    }
                }
            }
            // Moves past the last item used in this pass, whether that pass took one item or two.
            index++
        }
    }

    /**
     * Shows one video as a single horizontal card under the optional title, with the same edge
     * padding as the grid section.
     */
    @Composable
    fun composeAllVideos(
        model: VideoHomeAdapter.VideoHomeModel.AllVideosModel,
        videoController: ProfileCallbacks,
        isLoading: Boolean
    ) {
        val item = model.showVideo
        Column(
            modifier = Modifier.padding(horizontal = edgePadding())
        ) {
            Box {
                // Here isLoading decides whether the title is clickable; when it is true, a tap
                // sends the title to onTitleClick.
                model.title?.let { titleText ->
                    // The title is only clickable when requested
                    if (isLoading) {
                        composeSectionTitle(
                            title = titleText,
                            onClick = { videoController.onTitleClick(model.title) },
                            textStyle = MaterialTheme.typography.h2.copy(
                                color = colorResource(R.color.text_primary),
                                fontSize = scaledTextSize(MaterialTheme.typography.h2.fontSize)
                            )
                        )
                    } else {
                        composeSectionTitle(
                            title = titleText,
                            textStyle = MaterialTheme.typography.h2.copy(
                                color = colorResource(R.color.text_primary),
                                fontSize = scaledTextSize(MaterialTheme.typography.h2.fontSize)
                            )
                        )
                    }
                }
            }

            // isSelected is true whenever a title exists, which makes composeCard skip its 16dp
            // top spacer. The callback ignores its argument and reports item.
            composeCard(
                model = item,
                isSelected = model.title != null,
                onSelect = { videoController.onResult(item) }
            )
        }
    }

    /**
     * Draws a card 110dp tall, split into two equal weighted halves: text on the left, and the
     * thumbnail with its length badge on the right.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun composeCard(
        model: VideoHomeAdapter.CardModel.AllVideosCardModel,
        isSelected: Boolean,
        isHighlighted: Boolean = false,
        onSelect: ((VideoHomeAdapter.CardModel) -> Unit)?
    ) {
        // The 16dp gap appears only when the card is neither highlighted nor selected, for example
        // a featured video without a title in composeAllVideos.
        if (!isHighlighted && !isSelected) {
            Spacer(modifier = Modifier.height(16.dp))
        }

        Card(
            onClick = { onSelect?.invoke(model) },
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelect?.invoke(model) }
                .height(110.dp),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = colorResource(R.color.card_background),
            elevation = 2.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(colorResource(R.color.card_background)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f, fill = true),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The second line is a relative time built from the video's date and passed as
                    // showName; isHighlighted is passed on as isLoading.
                    composeText(
                        title = model.showVideo.title,
                        showName = TimeAgoFormatter().convertMillisToTimeAgo(model.showVideo.date),
                        isSelected = isSelected,
                        isLoading = isHighlighted
                    )
                }

                // Inner card with square corners for the thumbnail. Its elevation is 2dp when
                // highlighted and 4dp otherwise, and a tap on it also calls onSelect.
                Card(
                    onClick = { onSelect?.invoke(model) },
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .height(110.dp),
                    shape = RoundedCornerShape(0.dp),
                    elevation = if (isHighlighted) 2.dp else 4.dp
                ) {
                    // A blank thumb draws no image, leaving the inner card with just the length
                    // badge.
                    val thumb = model.showVideo.thumb
                    (if (thumb.isBlank()) null else thumb)?.let { imageUrl ->
                        ComposedThumbnailImage(imageUrl, placeholder = R.drawable.video_placeholder)
                    }
                    // Drawn after the image, so it appears over it.
                    composeVideoLength(model.showVideo.length)
                }
            }
        }
    }

    /**
     * Stacks a title of up to three lines and a one-line secondary text, centred vertically inside
     * 10dp side and 16dp vertical padding.
     */
    @Composable
    fun composeText(
        title: String,
        showName: String,
        isSelected: Boolean,
        isLoading: Boolean
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 10.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Blank or whitespace-only titles are left out, so only the secondary line may remain.
            if (!title.isBlank()) {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.body1.copy(
                        color = colorResource(R.color.text_primary),
                        fontSize = scaledTextSize(MaterialTheme.typography.body1.fontSize)
                    )
                )
            }

            // The 8dp gap is emitted only together with the secondary line, so a blank one adds no
            // space.
            if (!showName.isBlank()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = showName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.h6.copy(
                        color = colorResource(R.color.text_secondary),
                        fontSize = scaledTextSize(MaterialTheme.typography.h6.fontSize)
                    )
                )
            }
        }
    }
}
