/*
 * Turns stored news of a given list type into flows for a news screen. getEntityList is the shared
 * source: it picks a category, section or region-driven top-news query and reduces each row to its
 * attached article. getGridNews turns those articles into parcels, and getNews turns them into
 * home items with ads inserted. A tab without a list type falls back to its season's stored news.
 * Odds events for the list's cards are exposed as LiveData from the odds repository.
 */
package com.lormeria.maxwell.feature.news.v2.ui.newslist

import app.news.ui.NewsHomeComposeAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.news.cache.ArticleEntity
import app.dao2.CategoryNewsSource
import app.dao2.SectionSource
import news.compose.NewsV2HomeComposeAdapter.HomeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.model.SectionModel
import news.home.HomeFeedBuilder
import news.home.TopNewsRepository2
import xyz.bellalor.maxwell.feature.news.unstructured.domain.persistence.NewsListParcel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.persistence.unstructured.UnstructuredRepository
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse
import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2Response
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import app.dao.SeasonalArticleDao
import news.navigation.toArticleEntity

/**
 * The two DAOs serve category and section lists, regionRepository with newsV2TopLatestUseCase
 * serves AllNews, and seasonalDao serves tabs that have no list type.
 */
class NewsV2ListViewModel(
    private val categoryDao: CategoryNewsSource,
    private val sectionDao: SectionSource,
    private val newsV2TopLatestUseCase: TopNewsRepository2,
    private val allArticlesUseCase: HomeFeedBuilder,
    private val regionRepository: SectionModel,
    private val adsUseCase: NewsHomeComposeAdapter,
    private val oddsRepository: UnstructuredRepository<FixtureOddsV2Response>,
    private val seasonalDao: SeasonalArticleDao
) : ViewModel(), NewsListRepository {

    val pages = MutableLiveData<List<String>>(null)

    /**
     * Rows whose article is null are dropped, so a list can be shorter than the rows the query
     * emits; for example, three rows with one missing article emit two entities.
     */
    fun getEntityList(newsListType: NewsListType): Flow<List<ArticleEntity>> {

        // Any other list type gets a flow that emits one empty list, so the screen shows an empty
        // list instead of waiting.
        val entityList: Flow<List<ArticleEntity>> = when (newsListType) {
            is NewsListType.Category -> {
                categoryDao.getNewsForCategory(newsListType.id)
                    .map { list ->
                        list.mapNotNull { it.article }
                    }
            }

            is NewsListType.Section -> {
                sectionDao.getSectionWithNews(newsListType.regionCode, newsListType.sectionId)
                    .map { list ->
                        list.mapNotNull { it.article }
                    }
            }

            is NewsListType.AllNews -> {
                // flatMapLatest restarts the top-news query on each region emission and cancels
                // the query for the previous region, so only the current region's news is emitted.
                // The title is read once at that moment and is not observed.
                regionRepository.observeState().flatMapLatest { region ->
                    newsV2TopLatestUseCase.findTopNews(
                        region,
                        regionRepository.getTitle(),
                        null,
                        1000
                    )
                }
                    .map { list ->
                        list.mapNotNull { it.article }
                    }
            }

            else -> flowOf(listOf())
        }
        return entityList
    }

    /**
     * The article id fills both id and contentID.
     */
    fun getGridNews(newsListType: NewsListType): Flow<List<NewsListParcel.NewsParcel>> {
        return getEntityList(newsListType).map {
            // Entity order is kept; tag and tagColor become the featured headline and colour.
            it.map {
                NewsListParcel.NewsParcel(
                    id = it.id,
                    contentID = it.id,
                    datetime = it.dateTime,
                    headline = it.title,
                    image = it.image,
                    url = it.url,
                    featuredHeadline = it.tag,
                    featuredColor = it.tagColor
                )
            }
        }
    }

    /**
     * Only the entity at index 0 gets true as mapArticle's first argument, so the first item can
     * be built differently from the rest.
     */
    override fun getNews(newsListType: NewsListType): Flow<List<HomeItem>> {
        return getEntityList(newsListType)
            .map { list ->
                list.mapIndexed { index, e -> allArticlesUseCase.mapArticle(index == 0, e) }
            }
            .map {
                // insertAds receives a mutable copy, so ad insertion never alters the list
                // produced by the previous map.
                adsUseCase.insertAds(it.toMutableList())
            }
    }

    /**
     * The list of a tab: its list type's items; a seasonal tab without a list type shows its
     * season's stored news (the seasonal feeds' articles, at most 100).
     */
    fun getNews(newsListType: NewsListType?, identifier: BottomBarIdentifier?): Flow<List<HomeItem>> =
        newsListType?.let { getNews(it) } ?: identifier?.let { season ->
            seasonalDao.loadSeasonItemsByCount(season.name, "news", 100, 0)
                .map { list -> list.mapIndexed { index, article -> allArticlesUseCase.mapArticle(index == 0, article.toArticleEntity(index)) } }
                .map { adsUseCase.insertAds(it.toMutableList()) }
        } ?: flowOf(listOf())

    /** The stored odds events the list's odds cards show; null until odds are downloaded. */
    fun getGridNewsLiveData(): LiveData<List<FixtureOddsV2EventResponse>?> =
        oddsRepository.observe().map { it?.oddsByEventID }.asLiveData()
}
