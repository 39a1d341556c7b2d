/*
 * Room database opened by create, with data access through its two DAO getters.
 */
package com.lormeria.sen.promo.domain.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.repository.PodcastListSource
import app.repository.ShowRepository

abstract class PromoDatabase : RoomDatabase() {

    companion object {
        const val DATABASE_NAME = "sen-promo-database"

        /**
         * A schema version change wipes stored data rather than migrating it, and queries are
         * allowed on the main thread.
         */
        fun create(context: Context): PromoDatabase {
            return Room.databaseBuilder(
                context,
                PromoDatabase::class.java,
                DATABASE_NAME
            ).fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }
    }

    abstract fun promoDao(): PodcastListSource

    abstract fun secondaryDao(): ShowRepository
}
