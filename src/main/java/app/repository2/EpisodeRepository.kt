/*
 * Contract for cached episodes stored as ArticleEntity rows. It offers bulk save and clear, plus
 * flows per podcast id, optionally limited to downloaded ones.
 */
package app.repository2

import app.news.cache.ArticleEntity
import kotlinx.coroutines.flow.Flow

interface EpisodeRepository {
    suspend fun saveEpisodes(episodes: List<ArticleEntity>)
    suspend fun clearEpisodes()
    fun observeEpisodesByPodcast(podcastId: Int): Flow<List<ArticleEntity>>
    fun observeEpisodesFiltered(podcastId: Int, downloadedOnly: Boolean): Flow<List<ArticleEntity>>
}
