/*
 * Builds the news home list as a flow. Hero articles and latest articles are queried again for
 * each sport code, sections come by region, and the three results are merged into one ordered
 * list. The latest articles are packed into one grid that holds exactly one ad.
 */
package newshome

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import news.home.AdSlotConfig
import news.home.CategoryFeedSource
import news.home.SectionsByRegionUseCase
import news.home.TopNewsRepository2

open class NewsV2HomeViewModel(
    val sectionsByRegionUseCase: SectionsByRegionUseCase,
    val categoriesUseCase: CategoryFeedSource,
    val newsV2TopLatestUseCase: TopNewsRepository2,
    val adsUseCase: AdSlotConfig,
    val topLatestLimit : Int = 8,
    val categoryLimit : Int = 5,
    val sectionLimit: Int = 5
): ViewModel() {

    private fun createAllNewsItem(): HomeItem = HomeItem.HeaderItem("All News", isAllNews = true)

    /**
     * combine emits nothing until all three sources have emitted, then emits again on any change;
     * flatMapLatest cancels the previous sport's query. Example: a hero, 3 sections and 8 latest
     * cards give 7 items, namely empty, hero, 3 sections, the All News header and the grid.
     */
    open fun buildModel(sportCodeFlow: Flow<String?>): Flow<List<HomeItem>> =
        combine(
            sportCodeFlow.flatMapLatest { sportCode ->
                newsV2TopLatestUseCase.findHeroesArticlesWithSport(sportCode, categoryLimit)
            },
            sectionsByRegionUseCase.getSectionsByRegion(sectionLimit),
            sportCodeFlow.flatMapLatest { sportCode ->
                newsV2TopLatestUseCase.findArticlesWithSport(sportCode, topLatestLimit)
            }
        ) {
                heroItem,
                sectionItems,
                topLatestItems
            ->
            mutableListOf<HomeItem>().apply {
                add(HomeItem.EmptyItem)
                add(heroItem)
                addAll(sectionItems)
                if (topLatestItems.isNotEmpty()) {
                    add(createAllNewsItem())
                    add(createCategoriesItem(topLatestItems))
                }
            }
        }

    private fun createCategoriesItem(
        topLatestItems: List<HomeItem>
    ): HomeItem.GridItems {
        val topLatestCards = arrayListOf<HomeItem>()
        var topLatestAdItem: HomeItem.AdItem? = null
        var topLatestAdIndx: Int = -1

        // Keeps only latest-news cards and ads. If there are several ads, only the last one is
        // kept, together with its index in the input list.
        topLatestItems.forEachIndexed { index, item ->
            when (item) {
                is HomeItem.LatestNewsCard -> topLatestCards.add(item)
                is HomeItem.AdItem -> {
                    topLatestAdIndx = index
                    topLatestAdItem = item
                }
                else -> {}
            }
        }
        // An existing ad goes back at its input index if the card list is long enough, otherwise
        // at the end. Example: [card, card, ad, card] gives 3 cards and index 2, so the ad lands
        // between the second and third cards.
        if (topLatestAdIndx > -1) {
            if (topLatestCards.size > topLatestAdIndx) {
                topLatestAdItem?.let {
                    topLatestCards.add(topLatestAdIndx, it)
                }
            } else {
                topLatestAdItem?.let {
                    topLatestCards.add(it)
                }
            }
        } else {
            // With no ad in the input, a new one goes at index 6 when there are more than 6 cards,
            // otherwise at the end: 8 cards put it at index 6, and 4 cards at index 4.
            val newAdItem = HomeItem.AdItem(adsUseCase.createAdView())
            if (topLatestCards.size > 6) {
                topLatestCards.add(6, newAdItem)
            } else {
                topLatestCards.add(newAdItem)
            }

            val ad = topLatestCards.last()
            topLatestAdItem = if (ad is HomeItem.AdItem) { ad } else { null }
        }
        return HomeItem.GridItems(topLatestCards)
    }
}
