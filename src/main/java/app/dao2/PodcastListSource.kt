/*
 * Declares storage for top-news entities, saved and cleared by suspending calls and read by
 * category as a Flow capped by limit.
 */
package app.dao2

import app.news.cache.TopNewsEntity
import app.news.cache.TopNewsWithArticle
import kotlinx.coroutines.flow.Flow

interface PodcastListSource {
    suspend fun saveItems(items: List<TopNewsEntity>)

    fun getPodcastsByCategory(category: String, limit: Int): Flow<List<TopNewsWithArticle>>

    suspend fun clear()
}
