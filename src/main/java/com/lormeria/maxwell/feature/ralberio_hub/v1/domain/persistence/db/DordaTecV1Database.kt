/*
 * Declares a Room database over four entity classes, exposes four accessor objects, and builds it
 * with a callback that clears scheduled download work. buildDatabase configures the builder from
 * the application context and attaches that callback, which Room invokes on create and on each
 * open. Each invocation launches an IO coroutine that lists work names from the WorkerTracker and
 * removes the ones tied to DordaTecV1DownloadWorker, without waiting for that to finish.
 */
package com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence.DordaTecV1DownloadWorker
import app.model2.MetadataEntity
import app.model2.SectionEntity
import app.news.cache.ArticleEntity
import app.podcast.shows.ShowProfile
import app.repository2.AuthRepository
import app.repository2.DownloadRepository
import app.repository2.EpisodeRepository
import app.repository2.ShowRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.WorkerTracker

@Database(
    entities = [
        SectionEntity::class,
        MetadataEntity::class,
        ArticleEntity::class,
        ShowProfile::class
    ],
    version = 4,
    exportSchema = true
)
abstract class DordaTecV1Database : RoomDatabase() {

    abstract fun sponsorImageDao(): EpisodeRepository

    abstract fun listHeaderDao(): AuthRepository

    abstract fun exploreShowDao(): ShowRepository

    abstract fun featuredVideoDao(): DownloadRepository

    companion object {

        suspend fun buildDatabase(
            context: Context,
            name: String = "maxwell_sportsdayv1.db",
            scheduler: WorkerTracker
        ): DordaTecV1Database {
            // With fallbackToDestructiveMigration, a version change that has no migration drops
            // and recreates the tables, so cached rows are lost and onCreate then clears download
            // work.
            val builder = context.applicationContext.let { ctx ->
                Room.databaseBuilder(ctx, DordaTecV1Database::class.java, name)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .addCallback(buildRoomCallback(scheduler))
            }

            return builder.build()
        }

        fun buildRoomCallback(scheduler: WorkerTracker): RoomDatabase.Callback = RoomCallback(scheduler)

        private class RoomCallback(private val scheduler: WorkerTracker) : RoomDatabase.Callback() {

            // Cancels every pending ralberio download work whenever the database is created or opened.
            fun launchClearDownload() {
                // A new scope per call lets the callback return at once, while the removal
                // finishes later on the IO dispatcher.
                CoroutineScope(Dispatchers.IO).launch {
                    val uniqueWorkName = scheduler.uniqueName(DordaTecV1DownloadWorker::class.java, null)
                    // Matches the bare unique name plus any name that extends it with the suffix;
                    // for example, unique name W and suffix S match W and WS1 but not X.
                    val thisWorkTagPrefix = "$uniqueWorkName${WorkerTracker.suffix()}"
                    scheduler.getWorkNames().filter {
                        it == uniqueWorkName || it.startsWith(thisWorkTagPrefix)
                    }.forEach {
                        scheduler.removeWork(it)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                launchClearDownload()
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                launchClearDownload()
            }
        }
    }
}
