/*
 * Renders a vertically scrolling list in Compose: an optional existing Android View as the first
 * row, then one row per ListItem, then a spacer for the navigation bar inset. Compose builds the
 * lazy list and hands each row to ComposeItem, which picks an injected adapter by the item's type
 * and passes along the click handler. ComposeItem also gets the row's index and the following
 * item, so card spacing can depend on the neighbouring row. The nested sealed ListItem hierarchy
 * defines every row kind, and MarkedItem tags some of them.
 */
package app.dordatec.compose

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import com.lormeria.maxwell.feature.ralberio_hub.v1.ui.DordaTecV1ListHeader
import app.news.cache.ArticleEntity
import app.podcast.shows.ShowProfile
import ralberio.hub.ListItemClickHandler
import theme.ThemeColors

/**
 * Holds only the four injected adapters and no list state. ComposeItem is open, so a subclass can
 * change how rows are dispatched.
 */
open class DordaTecComposeAdapter(
    private val latestNewsComposeAdapter: LatestNewsComposeAdapter,
    private val podcastsSectionComposeAdapter: PodcastsSectionComposeAdapter,
    private val sectionAdapter: DordaTecSectionAdapter,
    private val adAdapter: AdComposeAdapter,
) {

    @Composable
    fun Compose(
        list: List<ListItem>,
        header: DordaTecV1ListHeader? = null,
        handler: ListItemClickHandler,
        onHeaderClick: ((DordaTecV1ListHeader) -> Unit)? = null,
        view: View? = null,
    ) {
        // Each recomposition starts from the passed view. The factory below assigns it that same
        // view, so the separator flag follows whether a header view was supplied.
        var headerView = view

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = ThemeColors.background)),
        ) {
            LazyColumn(modifier = Modifier) {
                // Copied into a val because a var captured by a lambda can't be smart-cast to
                // non-null inside it.
                val currentHeaderView = headerView
                if (currentHeaderView != null) {
                    // When present, the header is lazy item 0, but the index from itemsIndexed
                    // below still starts at 0 for the first ListItem.
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                        ) {
                            // The factory runs only when the AndroidView is first created. A View
                            // can have only one parent, and adding one that already has a parent
                            // throws IllegalStateException, so it is detached first. The empty
                            // update means the view is not refreshed on recomposition.
                            AndroidView(
                                factory = {
                                    // The header view may still be attached to a previous parent.
                                    if (currentHeaderView.parent != null) {
                                        (currentHeaderView.parent as ViewGroup).removeView(currentHeaderView)
                                    }
                                    headerView = currentHeaderView
                                    currentHeaderView
                                },
                                modifier = Modifier,
                                update = {},
                            )
                        }
                    }
                }

                // Each row gets the item after it as a look-ahead. For a list of three items,
                // index 0 gets list[1] and index 2 gets null.
                itemsIndexed(list) { index, item ->
                    ComposeItem(
                        model = item,
                        handler = handler,
                        position = index,
                        showSeparator = headerView != null,
                        nextItem = if (index < list.size - 1) {
                            list[index + 1]
                        } else {
                            null
                        },
                    )
                }

                // Trailing spacer sized to the navigation bar inset, so the last row can scroll
                // clear of the system bar.
                item {
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }
    }

    @Composable
    open fun ComposeItem(
        model: ListItem,
        handler: ListItemClickHandler,
        position: Int,
        showSeparator: Boolean = false,
        nextItem: ListItem? = null,
    ) {
        // OddsCardItem and any other unmatched type fall through to the empty else branch and draw
        // nothing.
        when (model) {
            is ListItem.LatestNewsHeaderItem -> {
                latestNewsComposeAdapter.ComposeHeader(
                    model = model,
                    navigator = handler,
                )
            }

            is ListItem.LatestNewsHeroItem -> {
                val articles = model.articles
                // With two or more articles the hero becomes a pager. With zero or one article it
                // uses the single hero.
                if (articles.size > 1) {
                    latestNewsComposeAdapter.ComposeHeroPager(
                        model = model,
                        navigator = handler,
                    )
                } else {
                    latestNewsComposeAdapter.ComposeHero(model = model, navigator = handler)
                }
            }

            is ListItem.LatestNewsGridItem -> {
                latestNewsComposeAdapter.ComposeGridItemsSection(
                    model = model,
                    navigator = handler,
                )
            }

            is ListItem.LatestNewsCardItem -> {
                // Counts from the first ListItem, ignoring the header row, so only the card at
                // list index 0 is marked first.
                val isFirstCard = position == 0
                // Adds bottom spacing only when a LatestNewsHeaderItem comes next. The last row
                // has nextItem null, so it gets none.
                val isFollowedByHeader = nextItem is ListItem.LatestNewsHeaderItem
                latestNewsComposeAdapter.ComposeItemCard(
                    model = model,
                    navigator = handler,
                    isFirst = isFirstCard,
                    showTopSpacing = showSeparator,
                    showBottomSpacing = isFollowedByHeader,
                )
            }

            is ListItem.EmptyItem -> {
                latestNewsComposeAdapter.ComposeFooter(model, handler)
            }

            is ListItem.SectionItem -> {
                sectionAdapter.composeSection(model, handler)
            }

            is ListItem.AdItem -> {
                adAdapter.ComposeAd(model)
            }

            is ListItem.PodcastShowProfilesItem.PodcastV2SectionItem -> {
                podcastsSectionComposeAdapter.ComposeCard(model, handler, position)
            }

            is ListItem.PodcastShowProfilesItem -> {
                podcastsSectionComposeAdapter.ComposePodcastShowProfilesSection(
                    model = model,
                    handler = handler,
                )
            }

            else -> {}
        }
    }

    /**
     * Row models for the list. Being sealed, every subtype is declared here, and ComposeItem's
     * when covers them by type.
     */
    sealed class ListItem {
        data class LatestNewsHeroItem(
            val articles: List<LatestNewsCardItem>,
            val showLatestHeader: Boolean,
        ) : ListItem(), MarkedItem

        data class LatestNewsHeaderItem(
            val title: String = "Latest",
            val showMoreButton: Boolean = false,
        ) : ListItem() {
            /** A header with a "see more" button takes clicks. */
            val isClickable: Boolean get() = showMoreButton
        }

        data class LatestNewsCardItem(
            val model: ArticleEntity,
            val timeAgo: String?,
        ) : ListItem(), MarkedItem

        /**
         * A single shared instance. It is drawn as the news footer.
         */
        object EmptyItem : ListItem()

        data class OddsCardItem(val oddId: String?) : ListItem(), MarkedItem

        /**
         * Holds generic ListItems rather than only cards, so the grid adapter decides how each
         * entry is drawn.
         */
        data class LatestNewsGridItem(val articles: List<ListItem>) : ListItem()
        data class SectionItem(
            val sectionTitle: String,
            val sectionRegion: String,
            val articles: List<LatestNewsCardItem>,
        ) : ListItem()

        data class AdItem(val adModel: BaseAdView.BaseAdModel) : ListItem()

        /**
         * PodcastV2SectionItem is nested here but extends ListItem directly, so it can appear as a
         * row of its own or inside this item's list.
         */
        data class PodcastShowProfilesItem(val podcastShowProfilesList: List<PodcastV2SectionItem>) : ListItem(), MarkedItem {
            data class PodcastV2SectionItem(val model: ShowProfile) : ListItem(), MarkedItem
        }

        /**
         * A marker with no members, implemented by the hero, card, odds and both podcast item
         * types.
         */
        interface MarkedItem
    }
}
