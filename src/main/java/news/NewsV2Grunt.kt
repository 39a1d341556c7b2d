/*
 * Replaces the locally cached news with the contents of a downloaded NewsV2Response. persistData
 * moves to the IO dispatcher, logs counts, then writes sections, articles, categories and latest
 * news in that order. Each step maps the response to entities, then clears and refills its table
 * inside one withTransaction block. A null part of the response clears its table, except latest
 * news, which is then left untouched.
 */
package news

import androidx.room.withTransaction
import app.dao2.CategoryNewsSource
import app.dao2.PodcastDataSource
import app.dao2.PodcastListSource
import app.dao2.SectionSource
import app.flow.filterNotNullList
import app.news.cache.CategoryEntity
import app.news.cache.CategoryVsArticle
import app.news.cache.toArticleEntity
import app.news.cache.SectionEntity
import app.news.cache.TopNewsEntity
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2Response
import com.lormeria.maxwell.feature.news.v2.domain.persistence.db.NewsV2Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class NewsV2Grunt(
    private val sectionDao: SectionSource,
    private val articleDao: PodcastDataSource,
    private val categoryDao: app.dao2.CategoryNewsSource,
    private val topNewsDao: app.dao2.PodcastListSource,
    private val newsV2Database: NewsV2Database,
) {
    private fun logDownloadCounts(response: NewsV2Response) {
        Timber.i(
            "Downloaded newsv2 with %s articles and %s sections in %s regions, and %s " +
                    "categories and %s latestNews regions",
            response.news?.size,
            response.sections?.map {
                // Only the first region's section count is logged; the next value is the number of
                // regions.
                it.value.size
            }?.firstOrNull(),
            response.sections?.size,
            response.categories?.size,
            response.latestNews?.size
        )
    }

    private suspend fun persistArticles(response: NewsV2Response) {
        // Null entries are skipped but still use up an index: for [a, null, b], b gets index 2.
        val articles = response.news?.mapIndexedNotNull { i, y ->
            y?.let { it.toArticleEntity(i) }
        }.orEmpty()

        newsV2Database.withTransaction {
            articleDao.clearAll()
            articleDao.saveItems(articles)
        }
    }

    private suspend fun persistCategories(response: NewsV2Response) {
        // The name fills both name and id, and sortOrder is the category's position in the
        // response.
        val categories = response.categories?.mapIndexed { i, category ->
            CategoryEntity(
                name = category.name.orEmpty(),
                id = category.name.orEmpty(),
                image = category.image,
                sortOrder = i
            )
        }.orEmpty()

        newsV2Database.withTransaction {
            categoryDao.refreshNews()
            categoryDao.saveNews(categories)
        }

        // Link rows key on each category's id field, while the category rows above use the name as
        // their id.
        val catVsArticle = response.categories?.map { x ->
            x.newsItems?.filterNotNullList()?.mapIndexed { p, y ->
                CategoryVsArticle(x.id.orEmpty(), y, p)
            }.orEmpty()
        }.orEmpty().flatten()

        // This runs in a separate transaction, so a failure here leaves the new categories with
        // the old links.
        newsV2Database.withTransaction {
            categoryDao.clearCache()
            categoryDao.saveCategories(catVsArticle)
        }
    }

    /**
     * The steps run one after another; an exception stops the later ones, and the earlier
     * transactions stay committed.
     */
    suspend fun persistData(response: NewsV2Response) = withContext(Dispatchers.IO) {
        logDownloadCounts(response)
        persistSections(response)
        persistArticles(response)
        persistCategories(response)
        persistLatestNews(response.latestNews)
    }

    suspend fun persistLatestNews(latestNews: Map<String, List<String>?>?) {
        // An empty map still clears the table.
        if (latestNews == null) return
        // Regions with a null list are dropped, and sortOrder restarts at zero for each region.
        val topNews = latestNews.mapNotNull { article ->
            article.value?.filterNotNullList()?.mapIndexed { i, y ->
                TopNewsEntity(
                    regionId = article.key,
                    articleId = y,
                    sortOrder = i
                )
            }
        }.flatten()

        newsV2Database.withTransaction {
            topNewsDao.clear()
            topNewsDao.saveItems(
                topNews
            )
        }

    }

    suspend fun persistSections(response: NewsV2Response) {
        // Produces one row per article id; nameOrder is the section's place in its region, and
        // region keys are lowercased.
        val sections = response.sections?.map { dta ->
            dta.value.mapIndexed { j, section ->
                section.newsItems?.filterNotNullList()
                    ?.mapIndexed { i, y ->
                        SectionEntity(
                            region = dta.key.lowercase(),
                            name = section.name.orEmpty(),
                            articleId = y,
                            articleOrder = i,
                            nameOrder = j
                        )
                    }.orEmpty()
            }.flatten()
        }.orEmpty().flatten()

        newsV2Database.withTransaction {
            sectionDao.clearSections()
            sectionDao.saveSectionItems(sections)
        }
    }
}
