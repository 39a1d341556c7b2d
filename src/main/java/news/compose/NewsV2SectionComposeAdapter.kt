/*
 * Renders one news section as a padded title header above a horizontally scrolling row of article
 * cards. composeSection stops early when the section has no articles. Otherwise it draws the
 * header with a see-all action, then wraps each article in an elevated, rounded Surface that calls
 * composeSectionsCard. Each card sets its width from the current screen width, shows a cropped
 * image with a video or article placeholder, then the shared text block. Header and card taps go
 * to the optional click handler, and nothing happens when it is null.
 */
package news.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import news.compose.NewsV2HomeComposeAdapter.HomeItem.NewsItem
import news.compose.NewsV2HomeComposeAdapter.HomeItem.SectionItem
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import newshome.NewsV2HomeClickHandler
import newsresources.R
import fonts.adjustedFontSize

@SuppressLint("ComposableNaming")
class NewsV2SectionComposeAdapter : NewsV2LatestNewsComposeAdapter() {

    /**
     * Gap between items, exposed only through the getItemSpacing override below.
     */
    private val spacing2: Dp = 8.dp

    override fun getItemSpacing(): Dp = spacing2

    @Composable
    fun composeSection(model: SectionItem, clickHandler: NewsV2HomeClickHandler?) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Box takes an inline content lambda, so this return leaves composeSection itself, and
            // a section without articles gets neither a header nor a card row.
            if (model.articles.isEmpty()) {
                return
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier.padding(horizontal = edgePadding()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The tap forwards the whole section model to onSeeAllClicked. The title uses
                    // h2 with its font size passed through adjustedFontSize.
                    composeSectionHeader(
                        item = model.sectionTitle,
                        onClick = {
                            clickHandler?.onSeeAllClicked(model)
                        },
                        textStyle = MaterialTheme.typography.h2.copy(
                            color = colorResource(R.color.section_title_text),
                            fontSize = adjustedFontSize(MaterialTheme.typography.h2.fontSize)
                        )
                    )
                }
                val items = model.articles
                LazyRow(modifier = Modifier) {
                    // Padding puts 16dp before the first card only and 16dp after every card. So
                    // index 0 gets start 16 and end 16, and index 1 gets start 0 and end 16,
                    // giving a 16dp edge inset and 16dp gaps between cards.
                    itemsIndexed(items) { index, item ->
                        Surface(
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(
                                    start = (if (index == 0) 16 else 0).dp,
                                    top = 0.dp,
                                    end = 16.dp,
                                    bottom = 0.dp
                                ),
                            shape = RoundedCornerShape(10.dp),
                            color = colorResource(R.color.section_card_background),
                            elevation = 2.dp
                        ) {
                            composeSectionsCard(item, clickHandler)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun composeSectionsCard(item: NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard, clickHandler: NewsV2HomeClickHandler?) {
        // Each card takes 5/12 of the screen width
        val cardWidth = LocalConfiguration.current.screenWidthDp.dp * 0.41666666f
        // On a 360dp-wide screen, 360 × 0.41666666 gives about 150dp. The width follows
        // LocalConfiguration, so it is recomputed when that configuration changes.
        Column(
            modifier = Modifier
                .width(cardWidth)
                .wrapContentHeight()
                .clickable {
                    // The whole card column is the tap target, and it passes the card item, not
                    // the section, to the handler.
                    clickHandler?.onCardClicked(item)
                },
            verticalArrangement = Arrangement.Top
        ) {
            // An aspect ratio of 1.7777778 is 16:9, so a 150dp card gets an image about 84dp high.
            // A null image URL is turned into an empty string, and isVideo picks which placeholder
            // drawable to use.
            ComposedCardImage(
                contentDescription = item.model.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.7777778f),
                url = item.model.image.orEmpty(),
                cornerRadius = 0.dp,
                contentScale = ContentScale.Crop,
                placeholder = if (item.model.isVideo) {
                    R.drawable.video_placeholder
                } else {
                    R.drawable.article_placeholder
                }
            )
            // The inset applies only to the text box, so the image above stays edge to edge within
            // the card.
            val padding = 10.dp
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = padding),
            ) {
                // The date is passed separately from the model as item.date, alongside the card's
                // model.
                composeText(
                    model = item.model,
                    dateText = item.date,
                    verticalArrangement = Arrangement.Top,
                )
            }
        }
    }
}
