package com.evlario.sen.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.CountryDao
import app.dao.ProfileRepository
import app.dao.RadioStreamDao
import app.dao.RemoteRegionDao
import app.dao.RemoteTabDao
import app.dao.SafeInsertionCountDao
import app.dao.SeasonalArticleDao
import app.dao.SenOneConfigDao
import app.dao.TodaySectionsDao
import app.dao.TradeDao

@Database(
    entities = [
        ProfileModel::class, RadioStreamModel::class, GeographicalInsertionCountModel::class,
        ConsentRegionModel::class, TabModelDb::class, SeasonalArticleModel::class, SenOneConfigItem::class, CountryColorDbModel::class,
        TodaySectionModel::class, TrendingChannel::class
    ],
    version = 52,
)
/**
 * Map columns on these entities are stored through MapConverter.
 */
@TypeConverters(MapConverter::class)
internal abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor below is implemented by Room for the entities listed above.
     */
    abstract fun profileRepository(): ProfileRepository

    abstract fun radioStreamDao(): RadioStreamDao

    abstract fun safeInsertionCountDao(): SafeInsertionCountDao

    abstract fun remoteRegionDao(): RemoteRegionDao

    abstract fun remoteTabDao(): RemoteTabDao

    abstract fun seasonalArticleDao(): SeasonalArticleDao

    abstract fun senOneConfigDao(): SenOneConfigDao

    abstract fun countryDao(): CountryDao

    abstract fun todaySectionsDao(): TodaySectionsDao

    abstract fun tradeDao(): TradeDao

    companion object

    /**
     * Used as an auto-migration spec; the hook after migration does nothing.
     */
    class DatabaseCallback : AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            // No extra work is needed after the migration.
        }
    }
}
