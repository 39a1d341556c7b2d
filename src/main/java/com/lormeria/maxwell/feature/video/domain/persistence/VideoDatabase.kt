/*
 * Builds the Room database for video shows, episodes, profiles, sections and featured items, and
 * seeds it from a bundled JSON asset. factory builds the database, then, only while the show
 * profile table is empty, passes a persistor to the offline loader, which reads, parses and
 * persists the asset. A callback runs on create and on each open, removing tracked download worker
 * entries in the background.
 */
package com.lormeria.maxwell.feature.video.domain.persistence

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.migration.MigrationProvider
import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.io.IOUtils
import timber.log.Timber
import video.dao.EpisodeDao
import video.dao.FeaturedVideoDao
import video.dao.ShowDao
import video.dao.ShowProfileDao
import video.dao.ShowSectionDao
import video.dao.TodayFeaturedDao
import tracking.WorkerTracker

abstract class VideoDatabase : RoomDatabase() {

    abstract fun showDao(): ShowDao

    abstract fun featuredVideoDao(): FeaturedVideoDao

    abstract fun episodeDao(): EpisodeDao

    abstract fun showProfileDao(): ShowProfileDao

    abstract fun showSectionDao(): ShowSectionDao

    abstract fun todayFeaturedDao(): TodayFeaturedDao

    /**
     * Wraps this database in a VideoPersistor so the loader can write its parsed data through it;
     * a null loader leaves the database unchanged.
     */
    private suspend fun prepopulate(loader: OfflineDataLoader?) {
        val persistor = VideoPersistor.create(db = this)
        loader?.loadOfflineData(persistor)
    }

    companion object {

        suspend fun factory(
            context: Context,
            loader: OfflineDataLoader? = null,
            name: String = "maxwell_video.db",
            workerTracker: WorkerTracker,
        ): VideoDatabase {
            // fallbackToDestructiveMigration drops and recreates the tables when no migration from
            // MigrationProvider covers a version change, and multi-instance invalidation lets Room
            // instances in other processes see table changes.
            val db = Room.databaseBuilder(
                context.applicationContext,
                VideoDatabase::class.java,
                name)
                .fallbackToDestructiveMigration()
                .enableMultiInstanceInvalidation()
                .addMigrations(*MigrationProvider().getMigrations())
                .addCallback(buildRoomCallback(workerTracker))
                .build()

            // Only fill the database from the offline data when it has no show profiles yet
            if (db.showProfileDao().isEmpty()) {
                db.prepopulate(loader)
            }

            return db
        }

        fun buildRoomCallback(workerTracker: WorkerTracker): RoomDatabase.Callback =
            object : RoomDatabase.Callback() {

                override fun onCreate(db: SupportSQLiteDatabase) {
                    clearDownloadFlag()
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    clearDownloadFlag()
                }

                fun clearDownloadFlag() {
                    // Launches on a new IO scope, so the Room callback returns at once; the job is
                    // not awaited and is tied to no lifecycle.
                    CoroutineScope(Dispatchers.IO).launch {
                        val workerName = workerTracker.uniqueName(VideoDownloadWorker::class.java, null)
                        val workerWithTag = workerName + WorkerTracker.suffix()
                        // Removes the entry named exactly workerName, plus every entry whose name
                        // begins with workerName followed by the tracker's suffix.
                        workerTracker.getWorkNames()
                            .filter { it == workerName || it.startsWith(workerWithTag) }
                            .forEach { workerTracker.removeWork(it) }
                    }
                }
            }
    }

    // Loader that uses a file to initalize data
    open class OfflineDataLoader(
        val context: Context,
        val offlineDataPath: String,
    ) {
        /**
         * Open so subclasses can supply the response another way; if the asset cannot be read,
         * json is null, and Gson returns null for null input.
         */
        open suspend fun loadOfflineResponse(): VideoResponse? {
            val json = readAsset(offlineDataPath)
            return GsonBuilder()
                .create()
                .fromJson(json, VideoResponse::class.java)
        }

        /**
         * Any exception while opening or reading the asset, not only a missing file, is logged and
         * turned into null.
         */
        fun readAsset(fileName: String): String? {
            return try {
                IOUtils.toString(context.assets.open(fileName), "utf-8")
            } catch (e: Exception) {
                Timber.i("EmbeddedAssetCache Cannot find file '%s' on context.assets", fileName)
                null
            }
        }

        /**
         * When no response could be loaded, the method only logs false and persists nothing.
         */
        suspend fun loadOfflineData(persistor: VideoPersistor) {
            val offlineResponse = loadOfflineResponse()
            Timber.d("Offline Prepopulating video db '%s'", offlineResponse != null)
            offlineResponse?.run { persistor.persistData(response = this) }
        }
    }
}
