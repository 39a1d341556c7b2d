/*
 * Defines the Room database behind the v2 news cache, with five entity tables and four DAO
 * accessors, and builds it through buildDatabase. buildDatabase attaches a RoomCallback, so each
 * time the database is created or opened, a background coroutine asks the WorkerTracker for its
 * work names. It then removes every name tied to NewsV2DownloadWorker.
 */
package com.lormeria.maxwell.feature.news.v2.domain.persistence.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import app.dao2.CategoryNewsSource
import app.dao2.PodcastDataSource
import app.dao2.PodcastListSource
import app.dao2.SectionSource
import app.news.cache.ArticleEntity
import app.news.cache.CategoryEntity
import app.news.cache.CategoryVsArticle
import app.news.cache.SectionEntity
import app.news.cache.TopNewsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.WorkerTracker

/**
 * Raising DataConstants.VERSION without a migration wipes the cached tables, because buildDatabase
 * opts into destructive fallback.
 */
@Database(
    entities = [SectionEntity::class, ArticleEntity::class, CategoryEntity::class, CategoryVsArticle::class, TopNewsEntity::class],
    version = DataConstants.VERSION,
    exportSchema = true
)
@TypeConverters(RoomConverter::class)
abstract class NewsV2Database: RoomDatabase() {
    abstract val articleDao: PodcastDataSource
    abstract val sectionDao: CategoryNewsSource
    abstract val headerDao: SectionSource
    abstract val downloadDao: PodcastListSource

    companion object{

        fun createRoomCallback(workerTracker: WorkerTracker): RoomDatabase.Callback {
            return RoomCallback(workerTracker)
        }

        class RoomCallback(private val workerTracker: WorkerTracker) : RoomDatabase.Callback() {
            /**
             * Room calls onCreate on first creation and onOpen on every open, including right
             * after creation, so on a fresh database the cleanup runs twice.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                clearDownloadFlag()
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                clearDownloadFlag()
            }

            // Cancels pending download work left over from a previous run
            fun clearDownloadFlag() {
                // The coroutine is launched in a new IO scope, so the callback returns at once;
                // nothing awaits the cleanup, and the scope is not stored anywhere that could
                // cancel it.
                CoroutineScope(Dispatchers.IO).launch {
                    val uniqueWorkName = workerTracker.uniqueName(NewsV2DownloadWorker::class.java, null)
                    val prefix = uniqueWorkName + WorkerTracker.suffix()

                    val enqueued =
                        workerTracker.getWorkNames()

                    // Keeps the bare unique name and any name containing that name followed by the
                    // tracker suffix, so names built on the same base are caught too.
                    val matching = enqueued
                        .filter { it == uniqueWorkName || it.contains(prefix) }

                    matching.forEach { workName ->
                       workerTracker.removeWork(workName)
                    }

                }
            }
        }


        suspend fun buildDatabase(
            context: Context,
            name: String = "maxwell_newsv2.db",
            workerTracker: WorkerTracker,
        ): NewsV2Database {
            // The application context keeps the database from holding an Activity alive, and
            // multi-instance invalidation lets other instances on the same file see table changes.
            return Room.databaseBuilder(context.applicationContext, NewsV2Database::class.java, name)
                .fallbackToDestructiveMigration()
                .enableMultiInstanceInvalidation()
                .addCallback(createRoomCallback(workerTracker))
                .build()
        }
    }
}
