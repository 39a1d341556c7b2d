/*
 * Copies a VideoResponse into the Room-backed VideoDatabase. persistData moves to the IO
 * dispatcher and hands off to doAll, which maps each non-null part of the response and writes it
 * through its own DAO inside its own transaction. A null part is skipped, so its stored rows stay
 * as they were; a non-null part replaces its table, except show profiles, which are only inserted.
 * create builds an instance from the DAOs the database itself provides.
 */
package com.lormeria.maxwell.feature.video.domain.persistence

import androidx.room.withTransaction
import androidx.work.ListenableWorker
import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import video.dao.EpisodeDao
import video.dao.FeaturedVideoDao
import video.dao.ShowDao
import video.dao.ShowProfileDao
import video.dao.ShowSectionDao
import video.dao.TodayFeaturedDao
import app.video.mapping.VideoExploreShowSection
import app.video.mapping.toFeaturedList
import app.video.mapping.toShowSection
import app.video.mapping.toShowVideo
import app.video.mapping.toElteTor
import app.video.mapping.toVideoShowSections
import app.video.mapping.toVideoTodayFeatured
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Writes a fetched video response into the local database, each part in its own transaction.
class VideoPersistor(
    private val videoDatabase: VideoDatabase,
    private val elteTorDao: ShowProfileDao,
    private val showVideoDao: EpisodeDao,
    private val videoShowSectionDao: ShowSectionDao,
    private val featuredDao: FeaturedVideoDao,
    private val videoExploreShowSectionDao: ShowDao,
    private val videoTodayFeaturedDao: TodayFeaturedDao
) {
    companion object {
        /**
         * Takes every DAO from the same database, so all transactions in doAll run against that
         * one VideoDatabase.
         */
        fun create(db: VideoDatabase) =
            VideoPersistor(
                db,
                db.showProfileDao(),
                db.episodeDao(),
                db.showSectionDao(),
                db.featuredVideoDao(),
                db.showDao(),
                db.todayFeaturedDao()
            )
    }

    /**
     * Resolves to success once every write finishes; a thrown database error passes out of this
     * call instead of becoming a failure result.
     */
    suspend fun persistData(response: VideoResponse): ListenableWorker.Result = withContext(Dispatchers.IO) {
        doAll(response)
    }

    private suspend fun doAll(response: VideoResponse): ListenableWorker.Result {
        response.shows?.map { it.toElteTor() }
            ?.also { shows ->
                videoDatabase.withTransaction {
                    elteTorDao.getCount()
                    // Show profiles are inserted without a prior deleteAll, so rows absent from
                    // this response are kept.
                    elteTorDao.insertAll(shows)
                }
            }

        // A video with showId 7 takes the title of the show whose id is 7, and gets null when
        // shows is null or has no such id; with duplicate ids the last show wins.
        val showNameById = response.shows?.associateBy { it.id } ?: emptyMap()
        response.videos?.map { showVideo ->
            val showName = showNameById[showVideo.showId]?.title
            showVideo.toShowVideo(showName)
        }?.also { showVideos ->
            videoDatabase.withTransaction {
                // Delete and insert commit together, so a failed insert rolls back the delete; a
                // non-null but empty list still leaves the table empty.
                showVideoDao.deleteAll()
                showVideoDao.insertAll(showVideos)
            }
        }

        response.featured?.toFeaturedList()?.also { features ->
            videoDatabase.withTransaction {
                featuredDao.deleteAll()
                featuredDao.insertAll(features)
            }
        }

        // The tvShows and radioShows sections are collected together. If both are null, nothing is
        // written and the old explore rows remain.
        val showSections = mutableListOf<VideoExploreShowSection>()
        response.tvShows?.toShowSection("tvShows")
            ?.also { section ->
                showSections.add(section)
            }
        // The explore sections are stored once any of the sections has been added.
        response.radioShows?.toShowSection("radioShows")
            ?.also { section -> showSections.add(section) }
        if (showSections.isNotEmpty()) {
            // This block runs whenever tvShows or radioShows maps to a section.
            videoDatabase.withTransaction {
                videoExploreShowSectionDao.deleteAll()
                videoExploreShowSectionDao.insertAll(showSections)
            }
        }

        response.sections?.let { toVideoShowSections(it) }
            ?.also { sections ->
                videoDatabase.withTransaction {
                    videoShowSectionDao.deleteAll()
                    videoShowSectionDao.insertShows(sections)
                }
            }
        // Parts are committed one at a time, so if this write throws, the parts above stay saved.
        response.topVideos?.let { toVideoTodayFeatured(it) }
            ?.also { videos ->
                videoDatabase.withTransaction {
                    videoTodayFeaturedDao.deleteAll()
                    videoTodayFeaturedDao.insertVideos(videos)
                }
            }
        return ListenableWorker.Result.success()
    }
}
