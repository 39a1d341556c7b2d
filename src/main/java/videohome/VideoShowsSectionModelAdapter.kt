package videohome

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.carousel.CarouselModelAdapter
import video.ui.ProfileCallbacks
import app.ads.maxwellComposedImage as NetworkImage
import app.video.mapping.ShowVideo
import resources.R
import time.TimeAgoFormatter
import fonts.adjustedFontSize as fixedTextSize

/**
 * Renders one show section: a tappable title above a horizontal row of video cards, or a title
 * with an empty placeholder when a catch-up section has no videos. Card and image sizes are scaled
 * from the base dimensions declared below.
 */
open class VideoShowsSectionModelAdapter : CarouselModelAdapter () {

    /**
     * Reference screen width in dp that card widths are measured against: a card of width w takes
     * w/360 of the real screen width.
     */
    private val baseWidth = 360f
    /**
     * Card width used when the model gives none; on a 360dp screen it stays 150dp, on a 720dp
     * screen it becomes 300dp.
     */
    private val baseCardWidth = 150F
    /**
     * Default image width-to-height ratio, about 1.78, used when the model has no
     * aspectRatioImageHeight.
     */
    private val aspectRatio = 16/9f

    /**
     * Chooses one of three layouts: with videos it shows the title, the card row and an optional
     * spacer. With no videos, a catch-up section shows the title and a placeholder. Any other
     * empty section emits nothing at all.
     */
    @Composable
    fun compose(
        model: VideoHomeAdapter.VideoHomeModel.ShowSectionsModel,
        videoController: ProfileCallbacks,
        maxLines :Int = 3
    ) {
        val videos = model.videosCardList
        if (videos.isNotEmpty()) {
            Column {
                Box(modifier = Modifier.padding(horizontal = horizontalPadding)) {
                    // The title tap is routed by section type: catch-up sections pass only the
                    // title string, other sections pass the whole section model.
                    composeTitle(
                        text = model.title,
                        onClick = {
                            if (model.isCatchUpSection) {
                                videoController.showTitle(model.title)
                            } else {
                                videoController.onItemSelected(model)
                            }
                        },
                        style = MaterialTheme.typography.h2.copy(
                            color = colorResource(R.color.section_title),
                            fontSize = fixedTextSize(MaterialTheme.typography.h2.fontSize)
                        )
                    )
                }
                LazyRow {
                    // Only the card at index 0 is flagged as first, which gives it the leading
                    // 16dp inset and sets isLive.
                    itemsIndexed(items = videos) { index, item ->
                        Column {
                            // Arguments after model are positional, so their order must match
                            // composeCard's parameter list: isFirst, onClick, maxLines,
                            // cardHeight, cardWidth, aspectRatioImageHeight.
                            composeCard(
                                model = item, index == 0, onClick = {
                                    videoController.onResult(item)
                                }, maxLines, model.cardHeight, model.cardWidth, model.aspectRatioImageHeight
                            )
                        }
                    }
                }
                // The extra 24dp gap below the row appears only when the section is catch-up and
                // ads are enabled; otherwise the next section follows directly.
                if (model.isCatchUpSection && model.isAdEnabled) {
                    Spacer(
                        modifier = Modifier
                            .height(24.dp)
                    )
                }
            }
        } else if (model.isCatchUpSection) {
            // Here the horizontal padding goes on the title's own modifier instead of a wrapping
            // Box; no click handler is passed.
            composeTitle(text = model.title,
                modifier = Modifier
                    .padding(horizontal = horizontalPadding),
                style = MaterialTheme.typography.h2.copy(
                    color = colorResource(R.color.section_title),
                    fontSize = fixedTextSize(MaterialTheme.typography.h2.fontSize)
                ))
            composePlaceholder()
        }
    }

    @Composable
    fun composeCard(
        model: VideoHomeAdapter.CardModel.ShowSectionsCardModel,
        isFirst: Boolean,
        onClick: ((VideoHomeAdapter.CardModel) -> Unit)?,
        maxLines :Int,
        cardHeight:Float?,
        cardWidth:Float?,
        aspectRatioImageHeight:Float?
    ) {
        // Screen width in dp, read from the current configuration, so sizes follow rotation or a
        // window resize.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp

        // Card size scales with the screen width relative to the base layout width
        val responsiveCardWidth = (screenWidth * ((cardWidth?:baseCardWidth)/baseWidth))
        // Height keeps the model's height-to-width ratio at the scaled width. For example,
        // cardWidth 160 and cardHeight 200 on a 400dp screen give a width of 400·160/360 ≈ 177.8dp
        // and a height of 200/160·177.8 ≈ 222.2dp. A null cardHeight leaves the height to the
        // content.
        val responsiveCardHeight = if(cardHeight!=null) ((cardHeight/(cardWidth?:baseCardWidth))*responsiveCardWidth.value).dp else null

        // Both branches put the same click handler on the whole card column; they differ only in
        // fixed versus content-driven height.
        val clickModifier = if(responsiveCardHeight!=null) {
            Modifier
                .width(responsiveCardWidth)
                .height(responsiveCardHeight)
                .clickable {
                    onClick?.invoke(model)
                }
        }   else {
            Modifier
                .width(responsiveCardWidth)
                .wrapContentHeight()
                .clickable {
                    onClick?.invoke(model)
                }
        }
        // Each card has a 16dp end padding, so neighbours are 16dp apart. Only the first card also
        // gets a 16dp start inset, which lines it up with the title.
        Surface(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(start = if (isFirst) 16.dp else 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
            shape = RoundedCornerShape(10.dp),
            color = colorResource(R.color.card_background),
            elevation = 2.dp
        ) {
            Column(
                modifier = clickModifier
            ) {
                // Image height comes from the full card width divided by the ratio; a 150dp card
                // at 16/9 gives an image about 84.4dp tall.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(aspectRatioImageHeight ?: aspectRatio),
                    contentAlignment = Alignment.TopEnd
                ) {
                    NetworkImage(
                        url = model.showVideo?.imageUrl,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = R.drawable.image_placeholder
                    )
                    // The overlay is drawn inside this Box's scope only when the card has a video;
                    // subclasses can change it through drawCardForVideo.
                    model.showVideo?.let { drawCardForVideo(this, it) }
                }
                // A card without a video shows an empty title rather than failing.
                val name = model.showVideo?.title ?:""
                // The second text line receives the broadcast time formatted as a relative time.
                // Fixed-height cards centre their text block vertically, and wrapping cards keep
                // it at the top.
                composeText(title = name,
                    showName = TimeAgoFormatter().convertStringToTimeAgo(model.showVideo?.broadcastTime),
                    isLive = isFirst,
                    maxLines = maxLines,
                    verticalArrangement = if (cardHeight != null) Arrangement.Center else Arrangement.Top)
            }
        }
    }

    /**
     * Empty rounded surface at least 80dp tall, standing in for the missing card row.
     */
    @Composable
    fun composePlaceholder() {
        Surface(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )
                .heightIn(min = 80.dp),
            shape = RoundedCornerShape(8.dp),
            elevation = 4.dp
        ) {

        }
    }

    /**
     * Lays out the title and the optional secondary line between 10dp spacers, inside 10dp side
     * padding.
     */
    @Composable
    fun composeText(
        title: String,
        showName: String,
        isLive: Boolean,
        maxLines:Int,
        verticalArrangement: Arrangement.Vertical,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(start = 10.dp, end = 10.dp),
            verticalArrangement = verticalArrangement
        ) {
            Spacer(Modifier.height(10.dp))
            val titleFontSize = fixedTextSize(MaterialTheme.typography.body1.fontSize)
            // Line height is 1.2× the adjusted font size, so a 16sp body font gives 19.2sp lines.
            val titleLineHeight = titleFontSize * 1.2f
            // With a 16sp font, 3 lines and a font scale of 1, the reserved height is 3·19.2 =
            // 57.6dp plus 4dp, which is 61.6dp.
            val density = LocalDensity.current
            // Reserve the height of maxLines title lines so the text block keeps a stable size
            val titleMinHeight = with(density) { (titleLineHeight * maxLines).toDp() } + 4.dp
            // Top-aligned titles reserve the full maxLines height, so the time lines of
            // wrap-height cards in the same row sit at the same vertical position. In fixed-height
            // cards the title just wraps and the column centres it.
            val titleModifier = if (verticalArrangement == Arrangement.Top) {
                Modifier
                    .fillMaxWidth()
                    .sizeIn(minHeight = titleMinHeight)
                    .wrapContentHeight(align = Alignment.Top)
            } else {
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            }
            Text(
                text = title,
                modifier = titleModifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = MaterialTheme.typography.body1.copy(
                    color = colorResource(R.color.text_primary),
                    fontSize = fixedTextSize(MaterialTheme.typography.body1.fontSize),
                    textAlign = TextAlign.Start,
                    lineHeight = titleLineHeight
                )
            )
            Spacer(Modifier.height(5.dp))
            // The secondary line and its height are skipped entirely when the formatted text is
            // blank.
            if (showName.isNotBlank()) {
                // Fixed 14sp base keeps this single line's height independent of the overline
                // style's own line height.
                val showNameLineHeight = fixedTextSize(14.sp)
                Text(
                    text = showName,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.overline.copy(
                        color = colorResource(R.color.text_primary).copy(alpha = 0.5f),
                        fontSize = fixedTextSize(MaterialTheme.typography.overline.fontSize),
                        lineHeight = showNameLineHeight
                    )
                )
            }
            Spacer(Modifier.height(10.dp))
        }
    }

    /**
     * Open so that subclasses can draw a different overlay on the card image; by default it draws
     * the media overlay for the video's mediaUrl.
     */
    @Composable
    open fun drawCardForVideo(boxScope: BoxScope, model: ShowVideo) {
        drawMediaOverlay(model.mediaUrl)
    }

}
