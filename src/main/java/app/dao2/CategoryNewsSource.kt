/*
 * Declares a source of category news: suspending saves and refresh, a blocking link save, cache
 * clearing, and a Flow of category entries with articles.
 */
package app.dao2

import app.news.cache.CategoryEntity
import app.news.cache.CategoryVsArticle
import app.news.cache.CategoryWithArticle
import kotlinx.coroutines.flow.Flow

interface CategoryNewsSource {
    suspend fun saveNews(news: List<CategoryEntity>)

    fun saveCategories(news: List<CategoryVsArticle>)
    suspend fun refreshNews()

    fun clearCache()

    /**
     * When a caller gives no limit, it is 1000.
     */
    fun getNewsForCategory(category: String, limit: Int = 1000): Flow<List<CategoryWithArticle>>

}
