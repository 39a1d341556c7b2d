/*
 * Draws one news section as a clickable title above a horizontally scrolling row of article cards.
 * composeSection builds the title through composeTitle and composeHeader, then fills a LazyRow
 * through SectionRowContent, which emits one padded card per article via composeSectionsCard.
 * Clicks on the title and on each card go to an optional ListItemClickHandler through small holder
 * classes whose bound onClick references are given to Compose, so a null handler makes every click
 * a no-op.
 */
package app.dordatec.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads.MaxwellComposedCardImage as ComposedCardImage
import app.dordatec.R
import fonts.adjustedFontSize as scaledFontSize
import news.compose.NewsV2TextStyles
import ralberio.hub.ListItemClickHandler
import app.dordatec.compose.DordaTecComposeAdapter.ListItem.LatestNewsCardItem
import app.dordatec.compose.DordaTecComposeAdapter.ListItem.SectionItem
import app.news.cache.ArticleEntity
import androidx.compose.ui.text.TextStyle

class DordaTecV1SectionComposeAdapter : LatestNewsComposeAdapter() {
    /**
     * Fixed gap returned by getItemSpacing in place of the base class's value.
     */
    private val cardSpacing = 7.5.dp

    @Composable
    fun composeSection(model: SectionItem, clickHandler: ListItemClickHandler?) {
        Box {
            // An empty section still emits its (empty) container before leaving
            if (model.articles.isEmpty()) return

            Column {
                Box(
                    modifier = Modifier.padding(horizontal = horizontalPadding())
                ) {
                    // A title click reports the whole section, not an article; the style copies
                    // headlineSmall with the section title colour and a size run through
                    // scaledFontSize.
                    composeTitle(
                        text = model.sectionTitle,
                        onClick = ModelClickAction(clickHandler, model)::onClick,
                        style = MaterialTheme.typography.headlineSmall.copy(
                            color = colorResource(R.color.section_title),
                            fontSize = scaledFontSize(MaterialTheme.typography.headlineSmall.fontSize)
                        )
                    )
                }
                // Each run of the row lambda builds a fresh SectionRowContent and passes this
                // adapter as owner, so the nested class can call the adapter's itemPadding and
                // composeSectionsCard.
                LazyRow(content = { SectionRowContent(model, clickHandler, this@DordaTecV1SectionComposeAdapter).populateRow(this) })
            }
        }
    }

    /**
     * Holds the section, handler and adapter needed to add the row's items to a LazyListScope.
     */
    private class SectionRowContent(
        private val model: SectionItem,
        private val clickHandler: ListItemClickHandler?,
        private val owner: DordaTecV1SectionComposeAdapter
    ) {
        fun populateRow(scope: LazyListScope) {
            val list = model.articles
            // Each card sits in a Box padded by itemPadding, which is given the list size and the
            // item's position; for four articles it gets count 4 and indexes 0 to 3.
            scope.itemsIndexed(list) { index, item ->
                Box(
                    modifier = owner.itemPadding(
                        count = model.articles.size,
                        index = index
                    )
                ) {
                    owner.composeSectionsCard(
                        item = item,
                        clickHandler = clickHandler
                    )
                }
            }
        }
    }

    @Composable
    fun composeSectionsCard(item: LatestNewsCardItem, clickHandler: ListItemClickHandler?) {
        // Cards take five twelfths of the screen width, so a 360 dp screen gives 150 dp cards and
        // about two and a half cards show at once before padding.
        val cardWidth = LocalConfiguration.current.screenWidthDp.dp * (5f / 12f)

        Column(
            modifier = Modifier
                .width(cardWidth)
                .wrapContentHeight()
                .clickable(onClick = CardClickAction(clickHandler, item)::onClick)
        ) {
            // A missing image URL becomes an empty string, and isVideo picks the placeholder
            // drawable; the 16:9 crop makes a 150 dp card image about 84 dp tall.
            ComposedCardImage(
                url = item.model.image ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                cornerRadius = 0.dp,
                contentDescription = item.model.tag,
                contentScale = ContentScale.Crop,
                placeholder = if (item.model.isVideo) R.drawable.video_placeholder else R.drawable.image_placeholder
            )
            Box(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 10.dp)
            ) {
                // The article's timeAgo text fills the category slot, so the subtitle line shows
                // the relative time.
                composeCardDetails(
                    model = item.model,
                    category = item.timeAgo,
                    cardStyle = NewsV2TextStyles.CardStyle,
                    verticalArrangement = Arrangement.Top,
                    showDivider = false
                )
            }
        }
    }

    override fun getItemSpacing(): Dp {
        return cardSpacing
    }

    /**
     * Binds the handler to one card item so a no-argument method reference can serve as the click
     * callback.
     */
    private class CardClickAction(
        private val handler: ListItemClickHandler?,
        private val item: LatestNewsCardItem
    ) {
        fun onClick() {
            handler?.onNewsItemClicked(item)
        }
    }

    /**
     * Same binding for the section title, reporting the section through onSectionClicked.
     */
    private class ModelClickAction(
        private val handler: ListItemClickHandler?,
        private val model: SectionItem
    ) {
        fun onClick() {
            handler?.onSectionClicked(model)
        }
    }

    /**
     * Maps the title's text, click action and style onto composeHeader's parameter names.
     */
    @Composable
    private fun composeTitle(text: String, onClick: () -> Unit, style: TextStyle) {
        composeHeader(carouselTitle = text, onHeaderClick = onClick, textStyle = style)
    }

    /** The card's text under its image: label, title and [category] as the subtitle line. */
    @Composable
    private fun composeCardDetails(
        model: ArticleEntity,
        category: String?,
        cardStyle: NewsV2TextStyles,
        verticalArrangement: Arrangement.Vertical,
        showDivider: Boolean
    ) {
        // The category string is passed on as ComposeText's text, together with the article and
        // the card's text styles.
        ComposeText(model = model, text = category, textStyles = cardStyle, verticalArrangement = verticalArrangement)
    }
}

/** The name the hub adapter and its Koin module give the section row adapter. */
typealias DordaTecSectionAdapter = DordaTecV1SectionComposeAdapter
