/*
 * Builds home-screen news cards from a source of top-news rows by trying lookup keys in turn.
 * findTopNews chains getArticlesForRegion calls with ifEmptyFlatMap. The two public pipelines feed
 * it the region observed from regionRepository, drop rows without an article, and turn each
 * article into a LatestNewsCard with a time-ago label.
 */
package news.home

import app.dao2.PodcastListSource
import app.geolocation.LocationRegion
import app.model.SectionModel
import app.news.cache.TopNewsWithArticle
import extension.ifEmptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import news.compose.NewsV2HomeComposeAdapter
import time.TimeAgoFormatter

open class TopNewsRepository2(
    val topNewsDao: PodcastListSource,
    private val regionRepository: SectionModel,
    private val faradayDateFormatter: TimeAgoFormatter
) {

    fun findTopNews(
        region: LocationRegion,
        fallbackRegionCode: String,
        category: String?,
        count: Int
    ): Flow<List<TopNewsWithArticle>> {
        // The first key tried is the category argument, not a region. ifEmptyFlatMap then gets the
        // sub-region id, the state's region code and fallbackRegionCode, in that order.
        return getArticlesForRegion(category, count)
            .ifEmptyFlatMap {
                getArticlesForRegion(region.subRegionId, count)
            }
            .ifEmptyFlatMap {
                getArticlesForRegion(region.state.regionCode, count) // state
            }
            .ifEmptyFlatMap {
                getArticlesForRegion(fallbackRegionCode, count) // fallback region
            }
    }

    fun getArticlesForRegion(
        region: String?, count: Int
    ): Flow<List<TopNewsWithArticle>> {
        // A null key yields one empty list instead of a query, so a null category or sub-region
        // still gives ifEmptyFlatMap an empty result to act on.
        return if (region != null) {
            topNewsDao.getPodcastsByCategory(region,count)
        } else {
            flowOf(listOf())
        }
    }

    fun findArticlesWithSport(category: String?, count: Int): Flow<List<NewsV2HomeComposeAdapter.HomeItem>> {
        // flatMapLatest restarts the lookup chain on each region that observeState emits and
        // cancels the chain for the previous region. getTitle is read again on every emission.
        return regionRepository
            .observeState()
            .flatMapLatest { region ->
                findTopNews(
                    region = region,
                    fallbackRegionCode = regionRepository.getTitle(),
                    category = category,
                    count
                )
            }
            .map { regionList ->
                regionList.mapNotNull {
                    // Rows whose article is null are dropped, so there may be fewer cards than
                    // rows returned.
                    it.article
                }
            }
            .map { regionList ->
                regionList.map {
                    NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard(it, faradayDateFormatter.convertStringToTimeAgo(it.dateTime))
                }
            }
    }

    /**
     * The top news cards for the Today screen: the region id is looked up first, then the
     * observed region's sub-region, state and fallback.
     */
    fun getTodayArticles(regionId: String?, pageSize: Int): Flow<List<NewsV2HomeComposeAdapter.HomeItem>> =
        findArticlesWithSport(regionId, pageSize)

    /**
     * Runs the same pipeline as findArticlesWithSport, then wraps each card list in one HeroItem,
     * even when the list is empty. mapLatest abandons wrapping a list once a newer one arrives.
     */
    fun findHeroesArticlesWithSport(category: String?, count: Int): Flow<NewsV2HomeComposeAdapter.HomeItem> {
        return regionRepository
            .observeState()
            .flatMapLatest { region ->
                findTopNews(
                    region = region,
                    fallbackRegionCode = regionRepository.getTitle(),
                    category = category,
                    count
                )
            }
            .map { regionList ->
                regionList.mapNotNull {
                    it.article
                }
            }
            .map { regionList ->
                regionList.map {
                    NewsV2HomeComposeAdapter.HomeItem.LatestNewsCard(it, faradayDateFormatter.convertStringToTimeAgo(it.dateTime))
                }
            }
            .mapLatest { regionList ->
                NewsV2HomeComposeAdapter.HomeItem.HeroItem(regionList)
            }
    }


}
