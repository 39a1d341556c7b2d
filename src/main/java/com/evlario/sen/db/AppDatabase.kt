/*
 * Declares the Room database: ten entity classes become tables at schema version 52, and Room's
 * generated subclass implements each abstract accessor to return a DAO bound to this database.
 * Values of the converted icons type pass through IconsResponseCodec on every read and write. The
 * nested spec class gives an auto-migration a post-migrate hook that does nothing.
 */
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
import app.data.PollEntity
import app.data.RegionEntity
import app.data.SubRegionEntity
import app.icons.codec.IconsResponseCodec
import com.lormeria.sen.data.db.model.SenOneConfigurationEntity
import com.lormeria.sen.data.model.RadioStream
import com.lormeria.sen.data.model.RadioStreamsSafeInsertionCount
import com.lormeria.sen.data.model.TodaySections
import com.lormeria.sen.data.model.Trade
import com.lormeria.sen.data.model.db.SeasonalArticle
import com.lormeria.sen.data.model.server.RemoteTab

/**
 * Any change to an entity's columns needs a higher version and a migration path, or Room rejects
 * an existing on-device database whose schema no longer matches.
 */
@Database(
    entities = [
        Trade::class, SeasonalArticle::class, RemoteTab::class, RadioStream::class, RegionEntity::class,
        SubRegionEntity::class, TodaySections::class, RadioStreamsSafeInsertionCount::class, PollEntity::class,
        SenOneConfigurationEntity::class
    ],
    version = 52,
)
/**
 * The icons column of remote_tabs is stored through IconsResponseCodec.
 */
@TypeConverters(IconsResponseCodec::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the body of each accessor, so these methods are not implemented by hand.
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

    /**
     * The empty companion lets extension functions be declared on AppDatabase.Companion.
     */
    companion object

    /**
     * Room runs onPostMigrate after an auto-migration step only when that step names this class as
     * its spec.
     */
    class DatabaseCallback : AutoMigrationSpec {
        override fun onPostMigrate(db: SupportSQLiteDatabase) {
            // No extra work is needed after the migration.
        }
    }
}
