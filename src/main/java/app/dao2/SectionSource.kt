/*
 * Declares storage for section entities: a suspending save and clear, a Flow of one section, and
 * section entries joined with articles.
 */
package app.dao2

import app.news.cache.SectionEntity
import app.news.cache.SectionWithArticle
import kotlinx.coroutines.flow.Flow

interface SectionSource {
    suspend fun saveSectionItems(items: List<SectionEntity>)

    fun observeSection(section: String): Flow<List<SectionEntity>>

    /**
     * When a caller gives no limit, it is 1000.
     */
    fun getSectionWithNews(category: String, section: String, limit: Int = 1000): Flow<List<SectionWithArticle>>

    suspend fun clearSections()
}
