/*
 * Builds a home feed of ListItem rows as a flow, starting from article and show-profile sources
 * chosen by NewsListType. buildModel combines three flows: two eight-item article lists from
 * getRalberioNewsArticles, with the briefing flag false and true, and the show-profile item. On
 * every emission it rebuilds the list in this order: an optional podcasts header, the profile
 * item, a News header with a grid of non-video cards, then a Videos header with a grid of video
 * cards and an ad. Each emission creates a new list, so no mutable state is shared between
 * emissions.
 */
package ralberio.hub

import androidx.lifecycle.ViewModel
import app.dao2.CategoryNewsSource
import app.model.SectionModel
import app.news.cache.ArticleEntity
import app.repository2.DownloadRepository
import app.repository2.ShowRepository
import app.ralberio.ArticleItemMapper
import app.ralberio.ArticleRepository
import app.ralberio.SectionRepository
import app.ralberio.ShowProfilesMapper
import app.ralberio.DordaTecAdsUseCaseVariantA
import app.ralberio.DordaTecAdsUseCaseVariantB
import app.dordatec.compose.DordaTecComposeAdapter.ListItem
import com.lormeria.maxwell.feature.news.v2.ui.newslist.NewsListType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * State lives only in the injected sources; each public method derives a fresh flow or list from
 * them, and every method is open so it can be overridden.
 */
internal open class DordaTecV1ViewModel(
    private val categoryDao: CategoryNewsSource,
    private val sectionDao: ShowRepository,
    private val showProfileDao: DownloadRepository,
    private val sectionsByRegionUseCase: SectionRepository,
    private val dordaTecV1LatestUseCase: ArticleRepository,
    private val allArticlesUseCase: ArticleItemMapper,
    private val allShowProfilesUseCase: ShowProfilesMapper,
    private val adsUseCase: DordaTecAdsUseCaseVariantA,
    private val adsTopListUseCase: DordaTecAdsUseCaseVariantB,
    private val regionRepository: SectionModel,
) : ViewModel() {

    companion object

    /**
     * Maps each ArticleEntity to a list item with section illustrations turned off; the default
     * limit of 1000 applies when callers pass no limit.
     */
    open fun getRalberioNewsArticles(
        newsListType: NewsListType,
        isDailyBriefingType: Boolean?,
        itemsLimit: Int = 1000,
    ): Flow<List<ListItem>> {
        val flow = getNewsArticlesList(newsListType, isDailyBriefingType, itemsLimit)

        return flow.map { list ->
            list.map { article ->
                allArticlesUseCase.toArticleItem(isSectionIllustrationAllow = false, article)
            }
        }
    }

    /**
     * Creates a flow of articles for the given [newsListType].
     *
     * Section and unsupported types emit an empty list.
     */
    open fun getNewsArticlesList(
        newsListType: NewsListType,
        isDailyBriefingType: Boolean?,
        limit: Int
    ): Flow<List<ArticleEntity>> {

        return when (newsListType) {
            is NewsListType.AllNews -> {
                // flatMapLatest cancels the article query for the previous region state as soon as
                // a new state arrives, so results for an old region are never emitted.
                regionRepository.observeState()
                    .flatMapLatest {
                        // The caller's limit is passed as podcastId, and the nullable briefing
                        // flag is forwarded unchanged as filtered.
                        dordaTecV1LatestUseCase.getArticlesWithFallback(
                            it,
                            regionRepository.title,
                            regionCode = null,
                            podcastId = limit,
                            filtered = isDailyBriefingType
                        )
                    }
                    .map { it.filterNotNull() }
            }

            is NewsListType.TopNews -> {
                regionRepository.observeState()
                    .flatMapLatest {
                        // TopNews and TopVideos both use the fixed value 1000 and differ only in
                        // the filtered flag, false here and true below.
                        dordaTecV1LatestUseCase.getFilteredArticlesWithFallback(
                            it,
                            regionRepository.title,
                            regionCode = null,
                            podcastId = 1000,
                            filtered = false
                        )
                    }
                    .map { it.filterNotNull() }
            }

            is NewsListType.TopVideos -> {
                regionRepository.observeState()
                    .flatMapLatest {
                        dordaTecV1LatestUseCase.getFilteredArticlesWithFallback(
                            it,
                            regionRepository.title,
                            regionCode = null,
                            podcastId = 1000,
                            filtered = true
                        )
                    }
                    .map { it.filterNotNull() }
            }

            is NewsListType.Category ->
                categoryDao.getNewsForCategory(newsListType.id)
                    .map { list -> list.mapNotNull { it.article } }

            is NewsListType.Section ->
                flowOf(emptyList())

            else ->
                flowOf(emptyList())
        }
    }

    open fun getShowProfiles(): Flow<ListItem> {
        // mapNotNull skips emissions for which the mapper returns null, so buildModel's combine
        // waits until the mapper produces its first non-null profile item.
        return showProfileDao.observeDownloads()
            .mapNotNull { list ->
                allShowProfilesUseCase.mapShowProfiles(list)
            }
    }

    /**
     * With a show count of 0 or 1 the result is empty; with a count of 3 and a show found for the
     * slug "podcasts", the result is one header using that show's sectionName and no more button.
     */
    open suspend fun buildPodcastsSection(): List<ListItem> {
        val result = mutableListOf<ListItem>()

        val numberofSections = sectionDao.getShowCount()

        if (numberofSections <= 1) {
            return result
        }

        val section = sectionDao.findShowBySlug("podcasts") ?: return result

        result.add(
            ListItem.LatestNewsHeaderItem(
                title = section.sectionName,
                showMoreButton = false,
            )
        )

        return result
    }

    /**
     * Returns a one-element list so callers can append it with addAll, just like the podcasts
     * section.
     */
    open suspend fun buildNewsHeader(): List<ListItem> {
        val result = mutableListOf<ListItem>()
        result.add(
            ListItem.LatestNewsHeaderItem(
                title = "News",
                showMoreButton = true,
            )
        )
        return result
    }

    open suspend fun buildVideosHeader(): List<ListItem> {
        val result = mutableListOf<ListItem>()
        result.add(
            ListItem.LatestNewsHeaderItem(
                title = "Videos",
                showMoreButton = true,
            )
        )
        return result
    }

    /**
     * Uses a null briefing flag and the default limit of 1000.
     */
    open fun getNewsArticles(newsListType: NewsListType): Flow<List<ListItem>> {
        return getRalberioNewsArticles(newsListType, null)
    }

    open fun buildModel(
        newsListType: NewsListType
    ): Flow<List<ListItem>> {

        // Both article flows use the same list type and a limit of 8, and differ only in the
        // briefing flag.
        val newsArticles = getRalberioNewsArticles(newsListType, false, 8)
        val cheersArticles = getRalberioNewsArticles(newsListType, true, 8)
        val showModels = getShowProfiles()

        // combine emits only after all three flows have emitted at least once, then again whenever
        // any of them changes; buildPodcastsSection is queried again on every emission.
        return combine(newsArticles, cheersArticles, showModels) { articles, cheers, showModel ->
            val result = mutableListOf<ListItem>()

            // Podcasts Section

            result.addAll(buildPodcastsSection())

            result.add(showModel)

            // News Section


            val placedListModel = placeAdAmongUnavailableShows(articles)

            // The News header is added only together with a non-empty grid, so an empty news list
            // produces no header.
            if (placedListModel.articles.isNotEmpty()) {
                result.addAll(buildNewsHeader())
                result.add(placedListModel)
            }

            val upStatsListModel =
                placeAdAmongAvailableShows(cheers)

            if (upStatsListModel.articles.isNotEmpty()) {
                result.addAll(buildVideosHeader())
                result.add(upStatsListModel)
            }

            result
        }
    }

    /**
     * Keeps only video cards and re-inserts the last ad found, using its index in the original
     * list rather than in the filtered one. For input [video, text, Ad, video, video], adPosition
     * is 2 and the filtered list has 3 items, so the ad is inserted at index 3 and the result is
     * [video, video, video, Ad].
     */
    open suspend fun placeAdAmongAvailableShows(articles: List<ListItem>): ListItem.LatestNewsGridItem {
        val cheerArticles = ArrayList<ListItem>()
        var ad: ListItem? = null
        var adPosition = -1
        articles.forEachIndexed { index, listItem ->
            if (listItem is ListItem.AdItem) {
                adPosition = index
                ad = listItem
            } else {
                if (listItem is ListItem.LatestNewsCardItem && listItem.model.isVideo) {
                    cheerArticles.add(listItem)
                }
            }
        }

        // When several ads appear, only the last one's index and item are kept.
        if (adPosition > -1) {
            if (cheerArticles.size > adPosition) {
                (ad as? ListItem.AdItem)?.let {
                    cheerArticles.add(adPosition + 1, it)
                }
            } else {
                (ad as? ListItem.AdItem)?.let {
                    cheerArticles.add(it)
                }
            }
        } else {
            // If the input has no ad, one is built from adsTopListUseCase. With 7 videos it goes
            // in at index 5; with 6 or fewer it is appended, so the grid always holds an ad.
            val adModel =
                ListItem.AdItem(adsTopListUseCase.buildAdView)
            if (cheerArticles.size > 6) {
                cheerArticles.add(5, adModel)
            } else {
                cheerArticles.add(adModel)
            }
        }

        return ListItem.LatestNewsGridItem(cheerArticles)
    }

    /**
     * Mirrors placeAdAmongAvailableShows but keeps non-video cards. It adds no default ad, so
     * input without an ad and without text cards gives an empty grid.
     */
    open suspend fun placeAdAmongUnavailableShows(articles: List<ListItem>): ListItem.LatestNewsGridItem {
        val unCheerArticles = ArrayList<ListItem>()
        var ad: ListItem? = null
        var adPosition = -1
        articles.forEachIndexed { index, listItem ->
            if (listItem is ListItem.AdItem) {
                adPosition = index
                ad = listItem
            } else {
                if (listItem is ListItem.LatestNewsCardItem && !listItem.model.isVideo) {
                    unCheerArticles.add(listItem)
                }
            }
        }

        if (adPosition > -1) {
            if (unCheerArticles.size > adPosition) {
                (ad as? ListItem.AdItem)?.let {
                    unCheerArticles.add(adPosition + 1, it)
                }
            } else {
                (ad as? ListItem.AdItem)?.let {
                    unCheerArticles.add(it)
                }
            }
        }

        return ListItem.LatestNewsGridItem(unCheerArticles)
    }
}

/** The fallback region code the article queries end on. */
private val SectionModel.title: String
    get() = getTitle()
