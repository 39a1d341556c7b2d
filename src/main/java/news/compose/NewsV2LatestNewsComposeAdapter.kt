/*
 * Compose UI for the latest-news section, written as extension composables on
 * NewsV2LatestNewsComposeAdapter: a hero card, grid cards, a "See All" header button and square
 * list rows. Every card sends taps to the optional NewsV2HomeClickHandler through safe calls, so a
 * null handler makes taps do nothing. Hero and grid cards layer an image, overlays and text inside
 * Boxes. List rows split the available width into a one-third image column, a 10dp gap and a
 * two-thirds text column built by latestNewsComposeText. The button and list rows read their sizes
 * and text style from the ShimmerViewHolder passed in.
 */
package news.compose

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import newshome.NewsV2HomeClickHandler
import news.compose.NewsV2HomeComposeAdapter.HomeItem

/**
 * LatestNews Compose functions for NewsV2HomeComposeAdapter
 */

/**
 * Hero card item in Compose
 */
@Composable
fun NewsV2LatestNewsComposeAdapter.ComposeGridHeroItem(
    heroItem: HomeItem.HeroCardItem,
    clickHandler: NewsV2HomeClickHandler?,
    textColor: Color
) {
    Column {
        var heroWidth by remember { mutableStateOf(0.dp) }

        // Children of this Box draw in order, so the image is painted first, the gradient over it,
        // and the text column on top. A tap anywhere on the hero reports heroItem to
        // onCardClicked.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.CenterHorizontally)
                .clickable { clickHandler?.onCardClicked(heroItem) }
                .onGloballyPositioned {
                    heroWidth = it.size.width.dp
                }
        ) {
            val model = heroItem.model

            // The tag colour depends only on isVideo: PLAY for video articles, NONE for all
            // others.
            ComposedCardImage(
                image = model.image,
                modifier = Modifier.fillMaxSize(),
                width = 20.dp,
                height = 4.dp,
                title = model.title,
                tagColor = if(model.isVideo) LeClipLength.PLAY else LeClipLength.NONE
            )

            // Gradient over the image, growing darker towards the bottom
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
                            1f to colorResource(R.color.hero_gradient).copy(alpha = 0.95f),
                            startY = 0f,
                            endY = Float.POSITIVE_INFINITY
                        )
                    )
            )

            // Arrangement.Bottom pushes the text block and the trailing spacer to the bottom edge,
            // where the gradient is darkest.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Bottom
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Text content
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {

                        // The text call gets a copy whose tagColor is set to white ("#FFFFFF"),
                        // while heroItem.model keeps its own value.
                        val article = model.copy(tagColor = "#FFFFFF")
                        // The hero text takes HeroStyle together with its heroLevel, and
                        // isHeroCard = true is passed alongside them.
                        composeText(
                            article,
                            heroItem.date, NewsV2TextStyles.HeroStyle, Arrangement.Bottom, NewsV2TextStyles.HeroStyle.heroLevel,
                            isHeroCard = true
                        )
                    }

                    // This second Box shares the TopEnd-aligned parent with the text box and is
                    // drawn after it, so the video badge sits above the text, inset 10dp from the
                    // top and end.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = 10.dp, end = 10.dp),
                        contentAlignment = Alignment.TopEnd
                    ) {
                        if(model.isVideo) {
                            drawCardForVideo(model, true, textColor)
                        }
                    }
                }

                // The 6dp spacer keeps the last text line off the card's bottom edge.
                Spacer(modifier = Modifier.height(6.dp))
            }
        }
    }
}

/**
 * Grid item for latest news in Compose
 */
@Composable
fun NewsV2LatestNewsComposeAdapter.ComposeGridItem(
    item: HomeItem.LatestNewsCard,
    clickHandler: NewsV2HomeClickHandler?,
    textColor: Color
) {

    // The whole column is one tap target, image and date row alike, and it reports item to
    // onCardClicked.
    Column(
        modifier = Modifier
            .clickable { clickHandler?.onCardClicked(item) }
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        // A null description becomes an empty string, so the image is always given a non-null
        // title.
        val description = item.model.description ?: ""

        // aspectRatio sets the image height from the card width; for example, a ratio of 2 on a
        // 160dp-wide card gives 80dp. Video cards align their content to TopEnd so the badge lands
        // in the top-right corner, while other cards use CenterStart.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(gridImageAspectRatio),
            contentAlignment = if(item.model.isVideo) Alignment.TopEnd else Alignment.CenterStart
        ) {
            // ContentScale.Crop fills the box at its aspect ratio without letterboxing.
            ComposedCardImage(
                image = item.model.image,
                modifier = Modifier.fillMaxSize(),
                width = 0.dp,
                height = 0.dp,
                title = description,
                contentScale = ContentScale.Crop,
                tagColor = if(item.model.isVideo) LeClipLength.PLAY else LeClipLength.NONE
            )

            // The badge is emitted after the image, so it draws on top of it.
            if(item.model.isVideo) {
                drawCardForVideo(item.model, false, textColor)
            }
        }

        // Article details under the image
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.CenterHorizontally)
                .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            composeDateRow(item.model, item.date, spacing = 5.dp)
        }
    }
}

/**
 * "See All" button in Compose
 */
@Composable
fun NewsV2LatestNewsComposeAdapter.seeAllButton(h: ShimmerViewHolder, item: HomeItem.HeaderItem, clickHandler: NewsV2HomeClickHandler?) {

    // Dimens.titleIconXL fixes the height of the tappable area.
    val buttonHeight = Dimens.titleIconXL

    // Arrangement.End places the button at the right of a full-width row that has 16dp of side
    // padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal  = 16.dp),
        horizontalArrangement = Arrangement.End
    ) {
        // The Box takes its width from its widest child. The chevron's 40dp start padding reserves
        // space on its left, and the text is aligned to that left side, at CenterStart.
        Box(
            modifier = Modifier
                .height(buttonHeight)
                .clickable(
                    onClick = { clickHandler?.onActionClick(item) },
                ),
            contentAlignment = Alignment.Center
        ) {
            // Button text
            Text(
                text = item.actionText.localized(),
                modifier = Modifier.align(Alignment.CenterStart),
                color = LeClipLength.LIGHT,
                style = h.textStyles
            )
            // The Image is emitted inside the callback, using the painter it receives for the SVG
            // requested at 16dp wide and 20dp high.
            ImageCache.loadSvgImage("chevron_right_light_icon", height = 20.dp, width = 16.dp, ImageFormat.SVG_LIGHT) { img ->

                        // Right icon
                        Image(
                            painter = img,
                            contentDescription = "Chevron right",
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(start = 40.dp)
                        )
            }
        }
    }
}

/**
 * SquareCard latest news list item in Compose
 */
@Composable
fun NewsV2LatestNewsComposeAdapter.latestNewsListItemLayout(h: ShimmerViewHolder, item: HomeItem.LatestNewsCard, clickHandler: NewsV2HomeClickHandler?) {

    // The content width is the available width minus the start padding on both sides; for example,
    // 360dp - 2 * 16dp = 328dp.
    val maxWidth = h.availableWidth - (h.startPadding * 2)

    // A tap anywhere on the row reports item to onCardClicked.
    Row(
        modifier = Modifier
                .fillMaxWidth()
            .clickable(onClick = { clickHandler?.onCardClicked(item) })
    ) {
        val title = item.model.title

        // The image column takes one third of maxWidth (328 / 3 ≈ 109.3dp in the example above),
        // with 10dp of vertical padding.
        Box(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxHeight()
                .width(maxWidth / 3),
            contentAlignment = Alignment.Center
        ) {
                // The card is drawn at a fixed 112 by 56dp, while the full availableWidth, not
                // maxWidth, is passed as its width argument.
                drawLeCard(Modifier
                               .height(56.dp)
                               .width(112.dp),item.model, true , width = h.availableWidth)
        }

        // This 10dp gap is the same 10dp that textAreaWidth subtracts, so the three parts of the
        // row add up to maxWidth.
        Spacer(modifier = Modifier.width(10.dp))

        // Text content
        latestNewsComposeText(maxWidth,title,h.textStyles)

    }
}

/**
 * Text for a news card in Compose
 */
@Composable
private fun latestNewsComposeText(cardWidth: Dp, title: String, textStyles: TextStyle) {
    val padding = 8.dp
    // The text column takes two thirds of the card width minus the gap; for example, 328 * 2/3 -
    // 10 ≈ 208.7dp, and together with the 109.3dp image column and the 10dp spacer that makes
    // 328dp.
    val textAreaWidth = cardWidth * (2f / 3f) - 10.dp

    // No inner fixed-height box. Let the row size itself from the card layout.
    Column(
        modifier = Modifier
            .width(textAreaWidth)
            .padding(all = padding)
    ) {
        // Title with a minimum height of two lines
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The text width is the column width minus the 8dp padding on each side, about 192.7dp
            // in the example. The slot lambda applies the modifier it receives, and maxLines = 2
            // cuts longer titles off at two lines.
            Min2LinesHeightText(
                title,
                width = textAreaWidth - padding * 2,
                textStyle = textStyles,
                minLines = 2
            ) { modifier->
                Text(title, maxLines = 2, modifier = modifier, style = textStyles, color = LeClipLength.BLACK)
            }
        }
    }
}
