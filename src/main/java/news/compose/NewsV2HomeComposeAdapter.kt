/*
 * Renders a news home feed as one Compose lazy list and hands each HomeItem row to one of six
 * injected adapters according to its type. compose builds the list in a fixed order: an optional
 * embedded Android View, an optional clickable header with a spacer, the rows, and a trailing
 * spacer. The adapter's own state values are read during composition, so changing them recomposes
 * the feed. oddsEvents is assigned to the odds adapter's events on every composition.
 * composeHeader and composeItem are open, so a subclass can change how the header or single rows
 * draw.
 */
package news.compose

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.maxwellComposedImage as composedImage
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsV2ListHeader
import design.R
import fonts.adjustedFontSize
import app.news.cache.ArticleEntity
import newshome.NewsV2HomeClickHandler
import app.newssearch.NewsV2SearchAdapter

@SuppressLint("ComposableNaming")
open class NewsV2HomeComposeAdapter(
    val categoriesAdapter: NewsAdSpacing,
    val latestNewsComposeAdapter: NewsV2LatestNewsComposeAdapter,
    val sectionAdapter: NewsV2SectionComposeAdapter,
    val adAdapter: NewsAdComposeAdapter,
    val newsV2SearchAdapter: NewsV2SearchAdapter,
    val newsV2OddsComposeAdapter: NewsOddsComposeAdapter,
) {

    /**
     * Stays null until a caller sets it; because compose reads it, each change recomposes the feed
     * and passes the new list to the odds adapter.
     */
    val oddsEvents = mutableStateOf<List<FixtureOddsV2EventResponse>?>(null)
    /**
     * Controls both the header item and the 16dp spacer below it. If this is true while header is
     * null, an empty item and the spacer are still added.
     */
    val headerVisible = mutableStateOf(false)

    /** Set by a list screen shown as the home feed (one without a list type). */
    val isHomeFeed = mutableStateOf(false)

    /**
     * Plain counter, not Compose state, so changing it never triggers recomposition. It goes up on
     * every composition of an AdItem, which includes recompositions and rows scrolled back into
     * view.
     */
    var adImpressions = 0

    /**
     * Row models for the feed. HeroCardItem, HeroItem, LatestNewsCard and OddsCardItem also
     * implement the NewsItem marker.
     */
    sealed class HomeItem {
        interface NewsItem

        data class HeaderItem(
            val title: String = "Latest",
            val showSeeAll: Boolean = false,
            val isAllNews: Boolean = false,
        ) : HomeItem()
        /**
         * Holds no data. composeItem draws it with the search adapter's composeFakeView.
         */
        object EmptyItem : HomeItem()

        data class SectionItem(
            val sectionTitle: String,
            val sectionRegion: String,
            val articles: List<LatestNewsCard>,
        ) : HomeItem()

        data class GridItems(
            val articles: List<HomeItem>
        ) : HomeItem()

        data class HeroCardItem(val model: ArticleEntity, val date: String?) : HomeItem(), NewsItem

        /**
         * composeItem picks the pager when there is more than one article and the single hero
         * otherwise, including when the list is empty.
         */
        data class HeroItem(
            val articles: List<LatestNewsCard>,
            val showLatestHeader: Boolean = true,
        ) : HomeItem(), NewsItem

        data class LatestNewsCard(val model: ArticleEntity, val date: String?): HomeItem(), NewsItem

        data class AdItem(val adModel: BaseAdView.BaseAdModel) : HomeItem()

        /**
         * The odds adapter receives this item together with onCardClicked. No other row gets that
         * callback.
         */
        data class OddsCardItem(val oddId: String?) : HomeItem(), NewsItem
    }

    @Composable
    fun compose(
        list: List<HomeItem>,
        header: NewsV2ListHeader? = null,
        navigator: NewsV2HomeClickHandler,
        onCardClicked: ((String, String?) -> Unit)? = null,
        onHeaderClick: ((NewsV2ListHeader) -> Unit)? = null,
        view: View? = null,
        contentColor: Color? = null,
        backgroundColor: Color = MaterialTheme.colors.background
    ) {
        // A local copy of the optional view. A non-null value reaches every row as hasViewHolder,
        // so rows can tell when an embedded view sits above them.
        var viewHolder = view
        // This assignment runs during composition, so the odds adapter sees the latest events
        // before any OddsCardItem row draws.
        newsV2OddsComposeAdapter.events.value = oddsEvents.value

        Column(Modifier.fillMaxWidth().background(colorResource(R.color.home_background))) {

            LazyColumn(Modifier) {
                // The embedded view, when present, always becomes the first lazy item, ahead of
                // the header and the rows.
                viewHolder?.let { view ->
                    item {
                        Box(Modifier.fillMaxWidth().wrapContentHeight()) {
                            // The factory runs only when the node is created, and update does
                            // nothing. The view is therefore attached once and is not reconfigured
                            // from here.
                            AndroidView(
                                factory = {
                                    // A view can only have one parent, so detach it before reusing it here
                                    if (view.parent != null) {
                                        (view.parent as ViewGroup).removeView(view)
                                    }
                                    viewHolder = view
                                    return@AndroidView view
                                },
                                modifier = Modifier,
                                update = {}
                            )
                        }
                    }

                }

                // This read subscribes the list to headerVisible, so toggling it adds or removes
                // the header and its spacer.
                if (headerVisible.value) {
                    item {
                        header?.let { headerModel ->
                            composeHeader(
                                headerModel,
                                onHeaderClick
                            )
                        }
                    }
                    item { Spacer(Modifier.height(16.dp)) }
                }

                // index is the row's position in list and does not count the view or header items.
                // nextItem is null for the last row. For example, with [LatestNewsCard,
                // HeaderItem] the card at index 0 gets the HeaderItem as its next item.
                itemsIndexed(list) { index, listItem ->
                    composeItem(
                        listItem,
                        navigator,
                        onCardClicked,
                        index,
                        viewHolder != null,
                        list.getOrNull(index + 1),
                        contentColor,
                        backgroundColor
                    )
                }

                // Trailing gap after the last row. It is emitted even when list is empty.
                item { Spacer(Modifier.height(16.dp)) }
            }
        }
    }

    /**
     * Draws the list header as a rounded 10dp surface with a 16dp inset on the start, top and end,
     * and no bottom padding. The whole surface is clickable, and a null onHeaderClick makes the
     * click do nothing.
     */
    @Composable
    open fun composeHeader(headerModel: NewsV2ListHeader, onHeaderClick: ((NewsV2ListHeader) -> Unit)?) {
        Surface(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .clickable {
                    onHeaderClick?.invoke(headerModel)
                },
            shape = RoundedCornerShape(10.dp),
            color = colorResource(R.color.header_background),
            elevation = 0.dp
        ) {
            // The 36dp row uses SpaceBetween to place the icon and title group at the start and
            // the action image at the end.
            Row(
                Modifier
                    .height(36.dp)
                    .padding(start = 16.dp, end = 8.dp)
                    .background(colorResource(R.color.header_background)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) gives this group all the width the action image does not take, so a
                // long title cannot push the image out of view.
                Row(Modifier.fillMaxHeight().weight(1f), Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    composedImage(
                        url = headerModel.iconUrl,
                        modifier = Modifier.size(16.dp),
                        contentDescription = headerModel.title,
                        contentScale = ContentScale.Fit
                    )

                    // A null title shows as empty text. The weighted, single-line, ellipsized Text
                    // cuts off long titles within the remaining width.
                    Text(
                        text = headerModel.title ?: "",
                        modifier = Modifier
                            .wrapContentHeight()
                            .weight(1f)
                            .padding(horizontal = 10.dp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1.copy(
                            color = colorResource(R.color.header_text),
                            fontSize = adjustedFontSize(MaterialTheme.typography.body1.fontSize)
                        ),
                    )
                }

                // The action image has no click handler of its own. Taps on it reach the surface's
                // clickable.
                Image(
                    painter = painterResource(R.drawable.ic_header_action),
                    contentDescription = headerModel.title,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }

    /**
     * Sends each row to the adapter for its kind.
     */
    @Composable
    open fun composeItem(item: HomeItem, navigator: NewsV2HomeClickHandler, onCardClicked: ((String, String?) -> Unit)? = null, index: Int, hasViewHolder: Boolean = false, nextItem: HomeItem? = null, contentColor: Color? = null, backgroundColor: Color? = null) {
        // Each HomeItem subclass maps to exactly one adapter call, and the row's Compose content
        // is whatever that adapter emits.
        when (item) {
            is HomeItem.GridItems -> latestNewsComposeAdapter.ComposeGridItemsSection(item, navigator, contentColor)
            is HomeItem.HeaderItem -> latestNewsComposeAdapter.composeHeader(item, navigator, backgroundColor)
            is HomeItem.HeroItem -> {
                // With three articles the hero pager is used; with one article, the single
                // composeHero card is used.
                if (item.articles.size > 1) latestNewsComposeAdapter.composeHeroPager(item, navigator, contentColor, backgroundColor)
                else latestNewsComposeAdapter.composeHero(item, navigator, contentColor, backgroundColor)
            }
            is HomeItem.LatestNewsCard -> {
                // The flags say whether this card is the first row in list, whether an embedded
                // view sits above the list, and whether the next row is a HeaderItem. A card
                // followed by a header gets true for that last flag.
                latestNewsComposeAdapter.composeCard(
                    item,
                    navigator,
                    index == 0,
                    hasViewHolder,
                    nextItem is HomeItem.HeaderItem,
                    contentColor
                )
            }
            is HomeItem.OddsCardItem -> {
                newsV2OddsComposeAdapter.Compose(item, onCardClicked)
            }
            is HomeItem.SectionItem -> sectionAdapter.composeSection(item, navigator)
            is HomeItem.AdItem -> {
                // The count goes up before the ad is drawn, once per composition of this row.
                adImpressions++
                adAdapter.composeAd(item)
            }
            is HomeItem.EmptyItem -> newsV2SearchAdapter.composeFakeView(navigator)
            is HomeItem.HeroCardItem -> latestNewsComposeAdapter.ComposeGridHeroItem(item, navigator, contentColor)
            else -> {}
        }
    }
}
