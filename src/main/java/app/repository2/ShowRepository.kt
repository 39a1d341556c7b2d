/*
 * Contract for show sections: bulk save, clear, count, and slug lookup returning null when absent.
 */
package app.repository2

import app.model2.SectionEntity

interface ShowRepository {
    suspend fun saveShows(shows: List<SectionEntity>)
    suspend fun clearShows()
    suspend fun getShowCount(): Int
    suspend fun findShowBySlug(slug: String): SectionEntity?
}
