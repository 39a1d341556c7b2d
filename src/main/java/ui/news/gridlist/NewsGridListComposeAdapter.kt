/*
 * Renders the news grid list as a lazy column in Jetpack Compose. The caller supplies a prebuilt
 * list of NewsGridItem values. composeGridList walks that list in order and picks a layout for
 * each item type. Both card kinds draw their text block through composeText, and card taps go
 * through open to the navigation view model along with the host activity. Padding and image size
 * come from the constructor, so one value resizes every padded row, and the composable methods are
 * open so they can be overridden.
 */
package ui.news.gridlist

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import app.ads.AdComposedView
import app.ads.ComposedImage
import com.lormeria.bardeen.core.ui.ads.BaseAdView
import navigation.BaseNavigationViewModel
import xyz.bellalor.maxwell.feature.news.unstructured.domain.persistence.NewsListParcel.NewsParcel

/**
 * Draws the news grid list: the view on top, hero and news cards (a card opens its link through
 * the navigation view model) and ads. [itemSize] is the side of a news card's image in dp.
 */
open class NewsGridListComposeAdapter(
    private val horizontalPadding: Float = 16f,
    private val verticalPadding: Float = 8f,
    private val itemSize: Float = 72f
) {

    /**
     * The kinds of row the list can show. composeGridList has a branch for every subclass, so a
     * new kind needs a branch there as well.
     */
    sealed class NewsGridItem {
        /**
         * An already built Android view, embedded through AndroidView without the row padding the
         * other kinds get.
         */
        data class ToolbarItem(val view: View) : NewsGridItem()
        data class AdItem(val adModel: BaseAdView.BaseAdModel) : NewsGridItem()
        /**
         * The large card, a full-width image above the text. timeAgo is drawn only when it is not
         * null, as in NewsItem.
         */
        data class HeroNewsItem(val newsModel: NewsParcel, val timeAgo: String?) : NewsGridItem()
        data class NewsItem(val newsModel: NewsParcel, val timeAgo: String?) : NewsGridItem()
    }

    @Composable
    open fun composeGridList(
        items: List<NewsGridItem>,
        navigation: BaseNavigationViewModel,
        host: FragmentActivity?,
        modifier: Modifier?
    ) {
        // A null modifier falls back to full width. A supplied modifier replaces that default
        // instead of adding to it.
        LazyColumn(modifier = modifier ?: Modifier.fillMaxWidth()) {
            items(items) { item ->
                val padding = Modifier.padding(horizontal = horizontalPadding.dp, vertical = verticalPadding.dp)
                when (item) {
                    is NewsGridItem.ToolbarItem -> AndroidView(factory = { item.view })
                    is NewsGridItem.AdItem -> Column(padding) { AdComposedView(item.adModel) }
                    is NewsGridItem.HeroNewsItem -> Column(padding.clickable { open(navigation, item, item.newsModel, host) }) {
                        // The hero image spans the width at 16:9, so a 360dp wide row gives a
                        // 202.5dp tall image. A missing image URL is passed as an empty string.
                        ComposedImage(item.newsModel.image ?: "", Modifier.fillMaxWidth().aspectRatio(16f / 9f))
                        composeText(item.newsModel, item.timeAgo)
                    }
                    is NewsGridItem.NewsItem -> Row(padding.clickable { open(navigation, item, item.newsModel, host) }) {
                        ComposedImage(item.newsModel.image ?: "", Modifier.size(itemSize.dp))
                        // The text column is set off from the image by verticalPadding (8dp by
                        // default), not by horizontalPadding.
                        Column(Modifier.padding(start = verticalPadding.dp)) { composeText(item.newsModel, item.timeAgo) }
                    }
                }
            }
        }
    }

    @Composable
    open fun composeText(news: NewsParcel, timeAgo: String?) {
        // The overline line appears only when a featured headline exists, so plain items start
        // directly with the headline.
        news.featuredHeadline?.let { Text(it, style = MaterialTheme.typography.overline, maxLines = 1) }
        // A missing headline still draws an empty Text. Long headlines are cut at three lines with
        // an ellipsis.
        Text(news.headline ?: "", style = MaterialTheme.typography.body1, maxLines = 3, overflow = TextOverflow.Ellipsis)
        timeAgo?.let { Text(it, style = MaterialTheme.typography.caption) }
    }

    /** A card opens its link; the card's type says what it is. */
    private fun open(navigation: BaseNavigationViewModel, item: NewsGridItem, news: NewsParcel, host: FragmentActivity?) =
        navigation.onNavigate(item, news.url, host, news.url, news.type)
}
