/*
 * Declares storage for article entities: a suspending save and clear, plus Flow queries by id, by
 * tag or by a filter string.
 */
package app.dao2

import app.news.cache.ArticleEntity
import kotlinx.coroutines.flow.Flow

interface PodcastDataSource {
    suspend fun saveItems(items: List<ArticleEntity>)

    fun observeById(id: String): Flow<List<ArticleEntity>>

    fun observeByTag(tag: String): Flow<List<ArticleEntity>>

    fun observeByQuery(filter: String): Flow<List<ArticleEntity>>

    suspend fun clearAll()
}
