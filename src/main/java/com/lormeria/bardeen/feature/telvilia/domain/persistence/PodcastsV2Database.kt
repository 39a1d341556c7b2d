/*
 * Builds and configures the Room database for podcast data, then seeds it when it is empty.
 * factory registers destructive fallbacks, the explicit migrations and a callback, then stores the
 * application context on the instance. Only if podcastV2Dao reports empty does it call
 * prepopulatedDb, which creates a PodcastV2Grunt and passes it to an OfflineDataLoader that parses
 * a bundled JSON asset. On create and on every open, the callback clears tracked work names that
 * belong to PodcastsV2DownloadWorker.
 */
package com.lormeria.bardeen.feature.telvilia.domain.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lormeria.bardeen.feature.telvilia.domain.network.PodcastV2Response
import com.google.gson.GsonBuilder
import app.db.EntryDao
import app.db.EpisodeDao
import app.db.EpisodeSearchDao
import app.db.KeyValueDao
import app.db.OnboardingSuggestionDao
import app.db.PodcastDao
import app.db.ShowProfileDao
import app.db.ShowSectionDao
import app.db.TodayFeaturedPodcastV2Dao
import app.podcast.shows.CategoryEntity
import app.podcast.shows.EpisodeState
import app.podcast.shows.FeaturedEntry
import app.podcast.shows.OnboardingSuggestion
import app.podcast.shows.ShowEpisode
import app.podcast.shows.ShowProfile
import app.podcast.shows.ShowSection
import app.podcast.shows.Subscription
import app.podcast.shows.SubscriptionTeam
import app.podcast.shows.TodayFeaturedTelviLia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.io.IOUtils
import tracking.WorkerTracker

@Database(
    entities = [
        ShowProfile::class,
        ShowEpisode::class,
        ShowSection::class,
        SubscriptionTeam::class,
        OnboardingSuggestion::class,
        EpisodeState::class,
        TodayFeaturedTelviLia::class,
        FeaturedEntry::class,
        CategoryEntity::class,
        Subscription::class
    ],
    exportSchema = false,
    version = PodcastsV2Database.DB_VERSION
)
abstract class PodcastsV2Database : RoomDatabase() {

    abstract val podcastV2Dao: ShowProfileDao
    abstract val episodeDao: EpisodeDao
    abstract val todayFeaturedPodcastV2Dao: TodayFeaturedPodcastV2Dao
    abstract val podcastDao: PodcastDao
    abstract val entryDao: EntryDao
    abstract val showSectionDao: ShowSectionDao
    abstract val onboardingSuggestionDao: OnboardingSuggestionDao
    abstract val episodeSearchDao: EpisodeSearchDao
    abstract val keyValueDao: KeyValueDao

    /**
     * factory sets this right after build. prepopulatedDb does nothing while it is null, so it
     * must be assigned before seeding.
     */
    var context: Context? = null

    /**
     * Without a loader the grunt is still created, but nothing is written.
     */
    suspend fun prepopulatedDb(offlineDataLoader: OfflineDataLoader?) {
        val ctx = context ?: return
        PodcastV2Grunt.create(this, ctx)
            .apply {
                offlineDataLoader?.loadOfflineData(this)
            }
    }

    companion object {

        /**
         * Room compares this with the stored schema version. Any range the registered migrations
         * do not cover falls back to dropping and recreating tables, because of the builder
         * options in factory.
         */
        const val DB_VERSION = 8

        fun buildRoomCallback(workerTracker: WorkerTracker): RoomDatabase.Callback {
            return object : RoomDatabase.Callback() {

                override fun onCreate(db: SupportSQLiteDatabase) {
                    clearDownloadFlag()
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    clearDownloadFlag()
                }

                /**
                 * Runs in a new IO coroutine, so the callback returns before any work names are
                 * removed. A name matches if it equals the worker's unique name built with a null
                 * argument, or if it contains that name followed by WorkerTracker.suffix(). With a
                 * prefix P and a suffix S, both "P" and "xPSy" would be removed.
                 */
                fun clearDownloadFlag() {
                    CoroutineScope(Dispatchers.IO).launch {
                        val tagPrefix =
                            workerTracker.uniqueName(PodcastsV2DownloadWorker::class.java, null)

                        val tagSuffix = tagPrefix + WorkerTracker.suffix()
                        workerTracker.getWorkNames()
                            .filter { tag ->
                                tag == tagPrefix || tag.contains(tagSuffix)
                            }.forEach { tag ->
                                workerTracker.removeWork(tag)
                            }
                    }
                }

            }
        }

        suspend fun factory(
            context: Context,
            workerTracker: WorkerTracker,
            offlineDataLoader: OfflineDataLoader? = null,
            name: String = "bardeen_podcast_v2.db",
        ): PodcastsV2Database {
            // Keeping only the application context avoids retaining whatever shorter-lived context
            // the caller passed in.
            val appContext = context.applicationContext
            val db = Room.databaseBuilder(appContext, PodcastsV2Database::class.java, name)
                .fallbackToDestructiveMigration()
                .fallbackToDestructiveMigrationOnDowngrade()
                .addCallback(buildRoomCallback(workerTracker))
                .addMigrations(*Migrations().getMigrations())
                .build()

            db.context = appContext
            // Seeding happens only on an empty database, so existing rows are not overwritten by
            // the asset here.
            if (db.podcastV2Dao.isEmpty()) {
                db.prepopulatedDb(offlineDataLoader)
            }

            return db
        }

    }

    /**
     * Fills the database with a static set of data read from a JSON asset.
     */
    open class OfflineDataLoader(val context: Context, val offlineDataPath: String) {

        suspend fun loadOfflineData(podcastV2Grunt: PodcastV2Grunt) {
            val podcastResponse = loadOfflineResponse()
            // Logs at error level whether a response was found. Data is persisted only when the
            // response is non-null.
            timber.log.Timber.e("Offline Prepopulating telvilia db '%s'", podcastResponse != null)
            podcastResponse?.apply { podcastV2Grunt.persistData(this) }
        }

        /**
         * Open so that a subclass can return a response from somewhere other than the asset.
         */
        open suspend fun loadOfflineResponse(): PodcastV2Response? =
            readOfflinePodcast()

        private suspend fun readOfflinePodcast(): PodcastV2Response? {
            val dataString = readAsset(offlineDataPath)
            // A null string from readAsset reaches Gson unchanged, and Gson returns null for null
            // input. A missing asset therefore yields no response rather than an error.
            return GsonBuilder().create()
                .fromJson(dataString, PodcastV2Response::class.java)
        }

        /**
         * Any exception from opening or reading the asset, including a missing file, is logged and
         * turned into null.
         */
        fun readAsset(path: String): String? {
            return try {
                val stream = context.assets.open(path)
                IOUtils.toString(stream, "utf-8")
            } catch (e: Exception) {
                timber.log.Timber.i("EmbeddedAssetCache Cannot find file '%s' on context.assets", path)
                null
            }
        }
    }

    /**
     * Does nothing after an auto-migration.
     */
    class NoOpCallback : AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {

        }

    }
}
