/*
 * Saves a downloaded hub response into a Room database, replacing what was stored before.
 * persistData runs on the IO dispatcher: it logs, wipes episodes and downloads, replaces metadata,
 * then replaces sections and saves each section's news and podcasts. Each step commits in its own
 * transaction, so a failure midway leaves earlier steps saved. Clearing must come first, or it
 * would delete the rows just written.
 */
package app.ralberio.network

import androidx.room.withTransaction
import app.flow.filterNotNullList
import app.model2.MetadataEntity
import app.model2.SectionEntity
import app.news.cache.toArticleEntity
import app.podcast.shows.toShowProfileWithSortOrder
import app.repository2.AuthRepository
import app.repository2.DownloadRepository
import app.repository2.EpisodeRepository
import app.repository2.ShowRepository
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1Response
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1SectionResponse
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.db.DordaTecV1Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DordaTecV1Grunt(
    private val sectionDao: ShowRepository,
    private val articleDao: EpisodeRepository,
    private val metadataDao: AuthRepository,
    private val showProfileDao: DownloadRepository,
    private val dordaTecV1Database: DordaTecV1Database
) {
    /**
     * Clears both tables in one transaction; sections and metadata are replaced by their own steps
     * instead.
     */
    suspend fun clearAllDordaTecDataFromLocal() {
        dordaTecV1Database.withTransaction {
            articleDao.clearEpisodes()
            showProfileDao.clearDownloads()
        }
    }

    /**
     * A null list returns at once and keeps the stored sections. Each entry of a non-null
     * section's title map becomes one entity, and all of them share the section's list position as
     * sortOrder. Nulls still take up positions: [A{en,fr}, null, B{en}] gives sortOrder 0, 0, 2. A
     * missing type or name becomes an empty string.
     */
    suspend fun insertSections(downloadedSections: List<DordaTecV1SectionResponse?>?) {
        downloadedSections?.let { downloaded ->
            val entities =
                downloaded
                    .mapIndexedNotNull { orderIndex, section ->
                        section?.title?.let { titles ->
                            titles.map { (k, v) ->
                                SectionEntity(
                                    sectionId = section.type ?: "",
                                    regionId = k,
                                    sectionName = v ?: "",
                                    sortOrder = orderIndex
                                )
                            }
                        }
                    }
                    .flatten()

            // Clearing and saving share one transaction, so a failed save also undoes the clear.
            dordaTecV1Database.withTransaction {
                sectionDao.clearShows()
                sectionDao.saveShows(entities)
            }
        }
    }

    /**
     * Metadata and sections replace themselves, so clearing here only resets episodes and
     * downloads before the new ones are written.
     */
    suspend fun persistData(data: DordaTecV1Response) =
        withContext(Dispatchers.IO) {
            logDownloaded(data)
            clearAllDordaTecDataFromLocal()
            persistMetadata(data)
            persistSections(data)
        }

    private fun logDownloaded(data: DordaTecV1Response) {
        Timber.i(
            "Downloaded Ralberio hub v1 with %s sections, with %s metadata",
            data.sections?.size,
            data.metadata?.toString()
        )
    }

    /**
     * Null metadata leaves the stored row in place.
     */
    private suspend fun persistMetadata(data: DordaTecV1Response) {
        data.metadata?.let {
            val entity =
                MetadataEntity(
                    title = it.title ?: "",
                    sponsorLightImageURL = it.sponsorImage?.light,
                    sponsorDarkImageURL = it.sponsorImage?.dark
                )
            dordaTecV1Database.withTransaction {
                metadataDao.clearSession()
                metadataDao.saveUserProfile(entity)
            }
        }
    }

    private suspend fun persistSections(data: DordaTecV1Response) {
        insertSections(data.sections)
        // Article sort indexes restart at 0 in each section and are counted after nulls are
        // removed, so [a, null, b] gives 0, 1. An empty list opens no transaction.
        data.sections
            ?.filterNotNullList()
            ?.forEach { s ->
                s.news?.let { it.filterNotNullList() }?.also { news ->
                    news
                        .mapIndexed { index, article ->
                            article.toArticleEntity(index)
                        }
                        .takeIf { it.isNotEmpty() }
                        ?.let { entities ->
                            dordaTecV1Database.withTransaction { articleDao.saveEpisodes(entities) }
                        }
                }
                // Podcasts follow the same indexing, passed as a Long.
                s.podcasts?.let { it.filterNotNullList() }?.also { podcasts ->
                    podcasts
                        .mapIndexed { index, podcast -> podcast.toShowProfileWithSortOrder(index.toLong()) }
                        .takeIf { it.isNotEmpty() }
                        ?.let { entities ->
                            dordaTecV1Database.withTransaction { showProfileDao.enqueueDownloads(entities) }
                        }
                }
            }
    }
}
