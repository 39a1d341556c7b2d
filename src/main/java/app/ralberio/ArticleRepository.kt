/*
 * Builds article list flows for a podcast, moving through a chain of region codes. The two public
 * methods build the same four-stage chain over a private query helper. The helpers treat a null
 * region code as an empty stage and otherwise query the episode repository. They differ only in
 * how the filtered flag selects the query.
 */
package app.ralberio

import app.geolocation.LocationRegion
import app.model.SectionModel
import app.news.cache.ArticleEntity
import app.repository2.EpisodeRepository
import extension.ifEmptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import time.TimeAgoFormatter

internal class ArticleRepository(
    private val articleDao: EpisodeRepository,
    private val regionRepository: SectionModel,
    private val faradayDateFormatter: TimeAgoFormatter
) {
    // Tries the given region code, then the sub-region, the state and finally the fallback region.
    fun getArticlesWithFallback(
        region: LocationRegion,
        fallbackRegionCode: String,
        regionCode: String?,
        podcastId: Int,
        filtered: Boolean?,
    ): Flow<List<ArticleEntity>> =
        getArticlesForRegionOptional(
            regionCode = regionCode,
            podcastId = podcastId,
            filtered = filtered
        ).ifEmptyFlatMap {
            // This stage runs only after the caller's regionCode stage, for example when
            // regionCode was null and so produced flowOf(emptyList()).
            getArticlesForRegionOptional(
                regionCode = region.subRegionId,
                podcastId = podcastId,
                filtered = filtered
            )
        }.ifEmptyFlatMap {
            getArticlesForRegionOptional(
                regionCode = region.state.code,
                podcastId = podcastId,
                filtered = filtered
            )
        }.ifEmptyFlatMap {
            getArticlesForRegionOptional(
                regionCode = fallbackRegionCode,
                podcastId = podcastId,
                filtered = filtered
            )
        }

    /**
     * The region code is only checked for null. The query itself depends on podcastId and filtered
     * alone. A null filtered flag returns all episodes of the podcast, while true or false is
     * passed on as downloadedOnly.
     */
    private fun getArticlesForRegionOptional(
        regionCode: String?,
        podcastId: Int,
        filtered: Boolean?,
    ): Flow<List<ArticleEntity>> {

        val articles = regionCode?.let {
            if (filtered == null) {
                articleDao.observeEpisodesByPodcast(podcastId)
            } else {
                articleDao.observeEpisodesFiltered(
                    podcastId = podcastId,
                    downloadedOnly = filtered
                )
            }
        }

        // A null region code yields one empty list rather than no emission, so the next fallback
        // stage can be chosen.
        return articles ?: flowOf(emptyList())
    }

    /**
     * Same four-stage chain as getArticlesWithFallback, but filtered is required, so every
     * non-null stage uses the filtered query.
     */
    fun getFilteredArticlesWithFallback(
        region: LocationRegion,
        fallbackRegionCode: String,
        regionCode: String?,
        podcastId: Int,
        filtered: Boolean
    ): Flow<List<ArticleEntity>> =
        getArticlesForRegionFiltered(
            regionCode = regionCode,
            podcastId = podcastId,
            filtered = filtered
        ).ifEmptyFlatMap {
            getArticlesForRegionFiltered(
                regionCode = region.subRegionId,
                podcastId = podcastId,
                filtered = filtered
            )
        }.ifEmptyFlatMap {
            getArticlesForRegionFiltered(
                regionCode = region.state.code,
                podcastId = podcastId,
                filtered = filtered
            )
        }.ifEmptyFlatMap {
            getArticlesForRegionFiltered(
                regionCode = fallbackRegionCode,
                podcastId = podcastId,
                filtered = filtered
            )
        }

    private fun getArticlesForRegionFiltered(
        regionCode: String?,
        podcastId: Int,
        filtered: Boolean
    ): Flow<List<ArticleEntity>> {
        // The query itself ignores regionCode. For example, regionCode "x" with filtered=false
        // observes the podcast's episodes with downloadedOnly=false.
        val articles = regionCode?.let {
            articleDao.observeEpisodesFiltered(
                podcastId = podcastId,
                downloadedOnly = filtered
            )
        }
        return articles ?: flowOf(emptyList())
    }
}
