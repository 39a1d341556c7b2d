/*
 * Writes a parsed podcast response into the Room database, replacing each table's rows with the
 * matching section of the response. persistData moves the work onto the IO dispatcher and runs
 * doAll inside one database transaction, so an exception in any step rolls back every clear and
 * insert before it. Each section is handled on its own: a null section leaves its table untouched,
 * while an empty list clears it. The companion factory builds the instance from a single
 * database's DAOs.
 */
package com.lormeria.bardeen.feature.telvilia.domain.persistence

import android.content.Context
import androidx.room.withTransaction
import androidx.work.ListenableWorker
import app.db.EntryDao
import app.db.OnboardingSuggestionDao
import app.db.EpisodeDao
import app.db.PodcastDao
import app.db.ShowProfileDao
import app.db.ShowSectionDao
import app.db.TodayFeaturedPodcastV2Dao
import app.download.deleteUnlistedEpisodes
import shows.toCategory
import shows.toFeatured
import app.podcast.shows.toFeaturedPodcasts
import shows.toOnboarding
import shows.toShowEpisode
import app.podcast.shows.toShowProfile
import app.podcast.shows.toShowSections
import com.lormeria.bardeen.feature.telvilia.domain.network.PodcastV2Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PodcastV2Grunt(
   private val context: Context,
    private val podcastsV2Database: PodcastsV2Database,
    private val showProfileDao: ShowProfileDao,
    private val showEpisodeDao: PodcastDao,
    private val showSectionDao: ShowSectionDao,
    private val showCategoryDao: EpisodeDao,
    private val featuredDao: EntryDao,
    private val todayFeaturedPodcastV2Dao: TodayFeaturedPodcastV2Dao,
    private val suggestionDao: OnboardingSuggestionDao,
) {
    /**
     * Yields doAll's ListenableWorker.Result, which is success whenever no exception is thrown;
     * exceptions propagate after the transaction rolls back.
     */
    suspend fun persistData(response: PodcastV2Response) =
        withContext(Dispatchers.IO) {
            podcastsV2Database.withTransaction {
                doAll(response)
            }
        }
    private suspend fun doAll(
        response: PodcastV2Response,
    ): ListenableWorker.Result {
        response.shows?.let { shows ->
            showProfileDao.clear()
            showProfileDao.insertAll(
                shows.map { it.toShowProfile() },
            )
        }
        // Built apart from the profile block, so a null shows list gives an empty map and every
        // episode gets a null show title; with duplicate ids, associateBy keeps the last show.
        val showsById = response.shows?.associateBy { it.id } ?: mapOf()
        response.episodes?.let { episodes ->
            val mappedEpisodes = episodes.map { toShowEpisode(it, showsById[it.showId]?.title) }
            // Episode ids are passed as strings to the "podcasts/" storage check; the ids it returns are removed.
            val keepIds = mappedEpisodes.map { it.id.toString() }
            val deletedIds = deleteUnlistedEpisodes(context, "podcasts/", keepIds)
            // Returned ids are turned back into Long; a non-numeric id makes toLong throw, which
            // aborts the whole transaction.
            showEpisodeDao.deleteByIds(deletedIds.map { it.toLong() })
            // Episodes that are not downloaded are removed before the fresh episodes are inserted,
            // so mappedEpisodes is the full episode set afterwards.
            showEpisodeDao.clear()
            showEpisodeDao.insertAll(mappedEpisodes)
        }
        // Skipped both when sections is null and when the conversion yields null.
        response.sections?.toShowSections()?.let { sections ->
            showSectionDao.clear()
            showSectionDao.insertAll(sections)
        }
        response.categories?.let { categories ->
            showCategoryDao.clear()
            showCategoryDao.insertAll(
                categories.map { toCategory(it) },
            )
        }
        response.featured?.let { featured ->
            featuredDao.clear()
            featuredDao.insertAll(
                featured.mapIndexed { i, f -> toFeatured(f, i) },
            )
        }
        response.todayFeatured?.toFeaturedPodcasts()?.let { todayFeaturedPodcasts ->
            todayFeaturedPodcastV2Dao.clear()
            todayFeaturedPodcastV2Dao.insertAll(
                todayFeaturedPodcasts,
            )
        }
        val onboarding = response.onboarding?.let(::toOnboarding)
        // Same replace-on-present rule as the other sections, written as an explicit null check.
        if (onboarding != null) {
            suggestionDao.clear()
            suggestionDao.insertAll(onboarding)
        }
        return ListenableWorker.Result.success()
    }
    companion object {
        /**
         * Constructor arguments are positional, so their order must match the DAO parameters
         * declared above.
         */
        fun create(db: PodcastsV2Database, context: Context): PodcastV2Grunt {
            return PodcastV2Grunt(
                context,
                db,
                db.podcastV2Dao,
                db.podcastDao,
                db.showSectionDao,
                db.episodeDao,
                db.entryDao,
                db.todayFeaturedPodcastV2Dao,
                db.onboardingSuggestionDao,
            )
        }
    }
}
