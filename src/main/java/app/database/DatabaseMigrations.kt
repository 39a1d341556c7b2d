/*
 * Upgrades the app's Room database schema from version 1 towards 33, one SQL script per
 * Migration(startVersion, endVersion) step. Room chains the registered steps by those numbers, so
 * a version-5 database runs 5 to 6, then 6 to 7, and so on. Many steps rebuild a table by dropping
 * it and creating it again in its new shape, which discards that table's rows. Other steps add or
 * drop whole tables, or append nullable columns with ALTER TABLE. The concrete steps share no
 * state beyond the database they receive, while a subclass supplies migrateShared and
 * migrateRemote for the steps built as object expressions.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Abstract because the steps around versions 9 to 15 delegate part of their work to a subclass;
 * the nested Migration classes need no subclass and can be built on their own.
 */
abstract class DatabaseMigrations {
    /**
     * Runs at the start of both the 9-to-10 and 10-to-11 steps, before remote_channel is dropped,
     * so it still sees that table in its pre-step shape and rows.
     */
    abstract fun migrateShared(db: SupportSQLiteDatabase)
    /**
     * Forms the whole body of the three steps that end at version 15, so a single call must take a
     * version-12, 13 or 14 database all the way to 15.
     */
    abstract fun migrateRemote(db: SupportSQLiteDatabase)

    class Migration1To2 : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Dropping first makes sure the CREATE ... IF NOT EXISTS below builds the new shape;
            // without it an existing news table would be kept as it was.
            db.execSQL("DROP TABLE IF EXISTS `news`")
            // Only featuredHeadline and featuredColor may hold NULL; every insert must give all
            // other columns a value. Room compares these names, types, nullability and the key
            // with what it expects after migrating.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `news` (" +
                        "`id` TEXT NOT NULL, " +
                        "`imageUrl` TEXT NOT NULL, " +
                        "`datetime` TEXT NOT NULL, " +
                        "`headline` TEXT NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`featuredOrder` INTEGER NOT NULL, " +
                        "`featuredPrimary` INTEGER NOT NULL, " +
                        "`featuredSA` INTEGER NOT NULL, " +
                        "`featuredHeadline` TEXT, " +
                        "`featuredColor` TEXT, " +
                        "`isVideo` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`)" +
                        ")"
            )
        }
    }

    class Migration2To3 : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Both tables are dropped before either is created, so neither keeps rows or columns
            // from version 2.
            db.execSQL("DROP TABLE IF EXISTS `remote_region`")
            db.execSQL("DROP TABLE IF EXISTS `remote_channel`")
            // The composite key allows one row per region and channel pair: a region with channels
            // 1 and 2 holds two rows, and a second (region, 1) insert breaks the key.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `remote_region` (" +
                        "`region` TEXT NOT NULL, " +
                        "`channel` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`region`, `channel`)" +
                        ")"
            )
            // Keyed on (id, name) together, so two rows may share an id if their names differ.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `remote_channel` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`streamURL` TEXT NOT NULL, " +
                        "`cleanStreamURL` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`phone` TEXT NOT NULL, " +
                        "`sms` TEXT NOT NULL, " +
                        "`requireAflLogin` INTEGER NOT NULL, " +
                        "`isFallbackChannel` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`, `name`)" +
                        ")"
            )
        }
    }

    class Migration3To4 : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Only remote_channel is rebuilt here; remote_region keeps its version-3 rows.
            db.execSQL("DROP TABLE IF EXISTS `remote_channel`")
            // Adds the NOT NULL columns requireLogin and loginIdentifier. SQLite's ADD COLUMN
            // cannot add a NOT NULL column without a non-null default, so the table is recreated
            // empty.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `remote_channel` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`streamURL` TEXT NOT NULL, " +
                        "`cleanStreamURL` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`phone` TEXT NOT NULL, " +
                        "`sms` TEXT NOT NULL, " +
                        "`requireAflLogin` INTEGER NOT NULL, " +
                        "`requireLogin` INTEGER NOT NULL, " +
                        "`isFallbackChannel` INTEGER NOT NULL, " +
                        "`loginIdentifier` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`, `name`)" +
                        ")"
            )
        }
    }

    class Migration4To5 : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // news and news_by_domain are both cleared before creation, so the new split starts
            // from empty tables.
            db.execSQL("DROP TABLE IF EXISTS news")
            db.execSQL("DROP TABLE IF EXISTS news_by_domain")
            // The featuredOrder, featuredPrimary and featuredSA columns are gone from news;
            // per-domain ordering moves to news_by_domain.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS news (" +
                        "`id` TEXT NOT NULL, " +
                        "`imageUrl` TEXT NOT NULL, " +
                        "`datetime` TEXT NOT NULL, " +
                        "`headline` TEXT NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`featuredHeadline` TEXT, " +
                        "`featuredColor` TEXT, " +
                        "`isVideo` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`)" +
                        ")"
            )
            // Keyed on (id, domain), so one news id can appear once under each domain, each with
            // its own featureOrder.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS news_by_domain (" +
                        "`id` TEXT NOT NULL, " +
                        "`domain` TEXT NOT NULL, " +
                        "`isVideo` INTEGER NOT NULL, " +
                        "`featureOrder` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`, `domain`)" +
                        ")"
            )
        }
    }

    class Migration5To6 : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // No DROP comes first, so an existing trade table is left as it is. Unlike news, trade
            // has no isVideo column.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `trade` (" +
                        "`id` TEXT NOT NULL, " +
                        "`imageUrl` TEXT NOT NULL, " +
                        "`datetime` TEXT NOT NULL, " +
                        "`headline` TEXT NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`featuredHeadline` TEXT, " +
                        "`featuredColor` TEXT, " +
                        "PRIMARY KEY(`id`)" +
                        ")"
            )
        }
    }

    class Migration6To7 : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The channel id changes from INTEGER to TEXT and requireAflLogin is removed. SQLite's
            // ALTER TABLE cannot change a column's type, so the table is rebuilt.
            db.execSQL("DROP TABLE IF EXISTS remote_channel")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `remote_channel` (" +
                        "`id` TEXT NOT NULL, " +
                        "`type` TEXT, " +
                        "`name` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`streamURL` TEXT NOT NULL, " +
                        "`cleanStreamURL` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`phone` TEXT NOT NULL, " +
                        "`sms` TEXT NOT NULL, " +
                        "`isFallbackChannel` INTEGER NOT NULL, " +
                        "`requireLogin` INTEGER NOT NULL, " +
                        "`loginIdentifier` TEXT NOT NULL, " +
                        "`title` TEXT, " +
                        "`text` TEXT, " +
                        "`color` TEXT, " +
                        "PRIMARY KEY(`id`, `name`)" +
                        ")"
            )

            // channel becomes TEXT here to hold the same values as the new text ids in
            // remote_channel.
            db.execSQL("DROP TABLE IF EXISTS remote_region")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `remote_region` (" +
                        "`region` TEXT NOT NULL, " +
                        "`channel` TEXT NOT NULL, " +
                        "PRIMARY KEY(`region`, `channel`)" +
                        ")"
            )
        }
    }

    class Migration7To8 : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Keyed on itemId rather than id, so two rows may share an id as long as their itemId
            // differs.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `seasonal` (" +
                        "`itemId` TEXT NOT NULL, " +
                        "`seasonName` TEXT NOT NULL, " +
                        "`mediaType` TEXT NOT NULL, " +
                        "`id` TEXT NOT NULL, " +
                        "`imageUrl` TEXT NOT NULL, " +
                        "`datetime` TEXT NOT NULL, " +
                        "`headline` TEXT NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`featuredHeadline` TEXT, " +
                        "`featuredColor` TEXT, " +
                        "`isVideo` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`itemId`)" +
                        ")"
            )
        }
    }

    class Migration8To9 : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Adds the six ae* columns, all nullable, so a channel row may leave every one of them
            // empty.
            db.execSQL("DROP TABLE IF EXISTS remote_channel")
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `remote_channel` (" +
                        "`id` TEXT NOT NULL, " +
                        "`type` TEXT, " +
                        "`name` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`streamURL` TEXT NOT NULL, " +
                        "`cleanStreamURL` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`phone` TEXT NOT NULL, " +
                        "`sms` TEXT NOT NULL, " +
                        "`isFallbackChannel` INTEGER NOT NULL, " +
                        "`requireLogin` INTEGER NOT NULL, " +
                        "`loginIdentifier` TEXT NOT NULL, " +
                        "`aeSsid` TEXT, " +
                        "`aePassphrase` TEXT, " +
                        "`aeIpAddress` TEXT, " +
                        "`aeChannel` TEXT, " +
                        "`aeMessage` TEXT, " +
                        "`aeVenueName` TEXT, " +
                        "`title` TEXT, " +
                        "`text` TEXT, " +
                        "`color` TEXT, " +
                        "PRIMARY KEY(`id`, `name`)" +
                        ")"
            )
        }
    }

    /**
     * Written as an object expression inside the class body, so it holds the enclosing instance
     * and can call the abstract migrateShared. The nested classes above are not inner classes and
     * have no such access.
     */
    val migration9To10: Migration = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Must come before the DROP below, because afterwards remote_channel exists only as an
            // empty table in the new shape.
            migrateShared(db)
            db.execSQL("DROP TABLE IF EXISTS remote_channel")
            // Adds the nullable fixtureImage, audioPrerollUrl and aeOnboardingHero columns to the
            // version-9 layout.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `remote_channel` (" +
                        "`id` TEXT NOT NULL, " +
                        "`type` TEXT, " +
                        "`name` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`streamURL` TEXT NOT NULL, " +
                        "`cleanStreamURL` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`phone` TEXT NOT NULL, " +
                        "`sms` TEXT NOT NULL, " +
                        "`isFallbackChannel` INTEGER NOT NULL, " +
                        "`requireLogin` INTEGER NOT NULL, " +
                        "`loginIdentifier` TEXT NOT NULL, " +
                        "`fixtureImage` TEXT, " +
                        "`audioPrerollUrl` TEXT, " +
                        "`aeSsid` TEXT, " +
                        "`aePassphrase` TEXT, " +
                        "`aeIpAddress` TEXT, " +
                        "`aeChannel` TEXT, " +
                        "`aeMessage` TEXT, " +
                        "`aeVenueName` TEXT, " +
                        "`aeOnboardingHero` TEXT, " +
                        "`title` TEXT, " +
                        "`text` TEXT, " +
                        "`color` TEXT, " +
                        "PRIMARY KEY(`id`, `name`)" +
                        ")"
            )
        }
    }

    /**
     * Same pattern as the 9-to-10 step: subclass work first, then a rebuild of remote_channel.
     */
    val migration10To11: Migration = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            migrateShared(db)
            db.execSQL("DROP TABLE IF EXISTS remote_channel")
            // The only change from the version-10 shape is adTargetParameter TEXT NOT NULL;
            // rebuilding avoids SQLite's need for a default on an added NOT NULL column.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `remote_channel` (" +
                        "`id` TEXT NOT NULL, " +
                        "`type` TEXT, " +
                        "`name` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`streamURL` TEXT NOT NULL, " +
                        "`cleanStreamURL` TEXT NOT NULL, " +
                        "`adTargetParameter` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`phone` TEXT NOT NULL, " +
                        "`sms` TEXT NOT NULL, " +
                        "`isFallbackChannel` INTEGER NOT NULL, " +
                        "`requireLogin` INTEGER NOT NULL, " +
                        "`loginIdentifier` TEXT NOT NULL, " +
                        "`fixtureImage` TEXT, " +
                        "`audioPrerollUrl` TEXT, " +
                        "`aeSsid` TEXT, " +
                        "`aePassphrase` TEXT, " +
                        "`aeIpAddress` TEXT, " +
                        "`aeChannel` TEXT, " +
                        "`aeMessage` TEXT, " +
                        "`aeVenueName` TEXT, " +
                        "`aeOnboardingHero` TEXT, " +
                        "`title` TEXT, " +
                        "`text` TEXT, " +
                        "`color` TEXT, " +
                        "PRIMARY KEY(`id`, `name`)" +
                        ")"
            )
        }
    }

    class Migration11To12 : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Clears any podcasts table so the CREATE below always applies this column set.
            db.execSQL("DROP TABLE IF EXISTS podcasts")

            // Only id is required; the other columns, including mediaList as a single TEXT value,
            // may be NULL.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS podcasts (" +
                        "`id` TEXT NOT NULL, " +
                        "`title` TEXT, " +
                        "`subtitle` TEXT, " +
                        "`imageUrl` TEXT, " +
                        "`mediaList` TEXT, " +
                        "PRIMARY KEY(`id`)" +
                        ")"
            )
        }
    }

    /**
     * Skips straight from 12 to 15 through migrateRemote, so Room has a one-step path from 12 to
     * 15.
     */
    val migration12To15: Migration = object : Migration(12, 15) {
        override fun migrate(db: SupportSQLiteDatabase) {
            migrateRemote(db)
        }
    }

    /**
     * Same target as above, for a database that starts at 13.
     */
    val migration13To15: Migration = object : Migration(13, 15) {
        override fun migrate(db: SupportSQLiteDatabase) {
            migrateRemote(db)
        }
    }

    /**
     * Same target again, for a database that starts at 14, so each of 12, 13 and 14 reaches 15 in
     * one step.
     */
    val migration14To15: Migration = object : Migration(14, 15) {
        override fun migrate(db: SupportSQLiteDatabase) {
            migrateRemote(db)
        }
    }

    /**
     * Each property builds its own instance when a DatabaseMigrations subclass is constructed.
     * These nested classes hold no reference back to that instance.
     */
    val migration1To2: Migration = Migration1To2()
    val migration2To3: Migration = Migration2To3()
    val migration3To4: Migration = Migration3To4()
    val migration4To5: Migration = Migration4To5()
    val migration5To6: Migration = Migration5To6()
    val migration6To7: Migration = Migration6To7()
    val migration7To8: Migration = Migration7To8()
    val migration8To9: Migration = Migration8To9()

    /**
     * The step from 11 to 12 is a plain nested class, unlike its neighbours at 9 to 11 and 12 to
     * 15, because it needs neither abstract method.
     */
    val migration11To12: Migration = Migration11To12()

    class Migration15To16 : Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // lat, lon and radiusKm are REAL NOT NULL, so every subregion row must carry a full
            // centre point and a radius. Only state may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `subregion` (" +
                    "`id` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`state` TEXT, " +
                    "`serverId` TEXT NOT NULL, " +
                    "`lat` REAL NOT NULL, " +
                    "`lon` REAL NOT NULL, " +
                    "`radiusKm` REAL NOT NULL, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
            )
        }
    }

    class Migration16To17 : Migration(16, 17) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Drops the version-16 remote_region so it can be rebuilt with the new ind column.
            db.execSQL("DROP TABLE IF EXISTS remote_region")

            // The primary key stays (region, channel). The new ind column is NOT NULL, so every
            // inserted pair must carry an index value.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `remote_region` (" +
                        "`region` TEXT NOT NULL, " +
                        "`channel` TEXT NOT NULL, " +
                        "`ind` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`region`, `channel`)" +
                ")"
            )

            // The index name follows the index_<table>_<column> pattern Room uses for a
            // single-column index. Room checks indices after migrating, so the name must match.
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS " +
                        "`index_remote_region_ind` ON `remote_region` (`ind`)"
            )
        }
    }

    class Migration17To18 : Migration(17, 18) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Both drops use IF EXISTS, so the step succeeds whether or not either table is
            // present.
            db.execSQL("DROP TABLE IF EXISTS podcasts")
            db.execSQL("DROP TABLE IF EXISTS media")
        }
    }

    class Migration18To19 : Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Rebuilds remote_channel with the version-11 columns plus the nullable aeBoxVersion.
            db.execSQL("DROP TABLE IF EXISTS remote_channel")

            db.execSQL("CREATE TABLE IF NOT EXISTS `remote_channel` (" +
                    "`id` TEXT NOT NULL, " +
                    "`type` TEXT, " +
                    "`name` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "`streamURL` TEXT NOT NULL, " +
                    "`cleanStreamURL` TEXT NOT NULL, " +
                    "`adTargetParameter` TEXT NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`phone` TEXT NOT NULL, " +
                    "`sms` TEXT NOT NULL, " +
                    "`isFallbackChannel` INTEGER NOT NULL, " +
                    "`requireLogin` INTEGER NOT NULL, " +
                    "`loginIdentifier` TEXT NOT NULL, " +
                    "`fixtureImage` TEXT, " +
                    "`audioPrerollUrl` TEXT, " +
                    "`aeSsid` TEXT, " +
                    "`aePassphrase` TEXT, " +
                    "`aeIpAddress` TEXT, " +
                    "`aeChannel` TEXT, " +
                    "`aeMessage` TEXT, " +
                    "`aeVenueName` TEXT, " +
                    "`aeOnboardingHero` TEXT, " +
                    "`aeBoxVersion` TEXT, " +
                    "`title` TEXT, " +
                    "`text` TEXT, " +
                    "`color` TEXT, " +
                    "PRIMARY KEY(`id`, `name`)" +
                    ")"
            )
        }
    }

    class Migration19To20 : Migration(19, 20) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Renames the key column from id to idd by recreating the table, which discards the
            // stored rows.
            db.execSQL("DROP TABLE IF EXISTS news_by_domain")
            // The key becomes (idd, domain); the rules for each domain are unchanged from version
            // 5.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS news_by_domain (" +
                        "`idd` TEXT NOT NULL, " +
                        "`domain` TEXT NOT NULL, " +
                        "`isVideo` INTEGER NOT NULL, " +
                        "`featureOrder` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`idd`, `domain`)" +
                        ")"
            )
        }
    }

    class Migration20To21 : Migration(20, 21) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Adds the nullable mediaID and contentID columns; the rebuild again leaves the table
            // empty.
            db.execSQL("DROP TABLE IF EXISTS remote_channel")

            db.execSQL("CREATE TABLE IF NOT EXISTS `remote_channel` (" +
                    "`id` TEXT NOT NULL, " +
                    "`type` TEXT, " +
                    "`name` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "`streamURL` TEXT NOT NULL, " +
                    "`cleanStreamURL` TEXT NOT NULL, " +
                    "`adTargetParameter` TEXT NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`phone` TEXT NOT NULL, " +
                    "`sms` TEXT NOT NULL, " +
                    "`mediaID` TEXT, " +
                    "`contentID` TEXT, " +
                    "`isFallbackChannel` INTEGER NOT NULL, " +
                    "`requireLogin` INTEGER NOT NULL, " +
                    "`loginIdentifier` TEXT NOT NULL, " +
                    "`fixtureImage` TEXT, " +
                    "`audioPrerollUrl` TEXT, " +
                    "`aeSsid` TEXT, " +
                    "`aePassphrase` TEXT, " +
                    "`aeIpAddress` TEXT, " +
                    "`aeChannel` TEXT, " +
                    "`aeMessage` TEXT, " +
                    "`aeVenueName` TEXT, " +
                    "`aeOnboardingHero` TEXT, " +
                    "`aeBoxVersion` TEXT, " +
                    "`title` TEXT, " +
                    "`text` TEXT, " +
                    "`color` TEXT, " +
                    "PRIMARY KEY(`id`, `name`)" +
                    ")"
            )
        }
    }

    class Migration22To23 : Migration(22, 23) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // These three tables are dropped without being recreated. IF EXISTS keeps the step
            // from failing when any of them is already gone.
            db.execSQL("DROP TABLE IF EXISTS news_by_domain")
            db.execSQL("DROP TABLE IF EXISTS news")
            db.execSQL("DROP TABLE IF EXISTS teams")
        }
    }

    class Migration23To24 : Migration(23, 24) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing seasonal rows (table from version 8) and trade rows (from version 6) get
            // NULL for lengthSec. SQLite raises an error if either table does not exist.
            db.execSQL("ALTER TABLE `seasonal` ADD COLUMN `lengthSec` INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE `trade` ADD COLUMN `lengthSec` INTEGER DEFAULT NULL")
        }
    }

    class Migration24To25 : Migration(24, 25) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Keyed on (pollId, optionId), so one poll can hold a row for each chosen option.
            // timeVoted is required on every row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `voted_polls` (" +
                    "`pollId` TEXT NOT NULL, " +
                    "`optionId` TEXT NOT NULL, " +
                    "`timeVoted` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`pollId`, `optionId`)" +
                    ")"
            )
        }
    }

    /**
     * Properties for versions 15 to 25. No entries cover 21 to 22 or 25 to 28.
     */
    val migration15To16: Migration = Migration15To16()
    val migration16To17: Migration = Migration16To17()
    val migration17To18: Migration = Migration17To18()
    val migration18To19: Migration = Migration18To19()
    val migration19To20: Migration = Migration19To20()
    val migration20To21: Migration = Migration20To21()
    val migration22To23: Migration = Migration22To23()
    val migration23To24: Migration = Migration23To24()
    val migration24To25: Migration = Migration24To25()

    class Migration28To29 : Migration(28, 29) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Adds iconsResponse as NULL on every existing row. The remote_tabs table must already
            // exist at version 28, or SQLite rejects the ALTER.
            db.execSQL("ALTER TABLE `remote_tabs` ADD COLUMN `iconsResponse` TEXT DEFAULT NULL")
        }
    }

    class Migration29To30: Migration(29, 30) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The primary key is reminderFunctionalityEnabled itself, so the table holds at most
            // one row per distinct value: with values 0 and 1, at most two rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS `sen_one_configuration` (`nowPlayingPrompt` TEXT, `reminderFunctionalityEnabled` INTEGER NOT NULL, PRIMARY KEY(`reminderFunctionalityEnabled`))")
        }
    }

    class Migration30To31: Migration(30, 31) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing remote_channel rows get NULL for supportsTalk; new rows may also leave it
            // NULL.
            db.execSQL("ALTER TABLE `remote_channel` ADD COLUMN `supportsTalk` INTEGER DEFAULT NULL")
        }
    }

    class Migration31To32 : Migration(31, 32) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // No DROP comes before this CREATE ... IF NOT EXISTS, so it only builds a table when
            // remote_channel is absent. That table makes most text columns nullable and adds
            // todayImage, latitude, longitude, radiusKm and requireExpatInOtherRegion.
            db.execSQL("CREATE TABLE IF NOT EXISTS `remote_channel` (" +
                    "`id` TEXT NOT NULL, " +
                    "`type` TEXT, " +
                    "`name` TEXT NOT NULL, " +
                    "`description` TEXT, " +
                    "`streamURL` TEXT, " +
                    "`cleanStreamURL` TEXT, " +
                    "`adTargetParameter` TEXT, " +
                    "`image` TEXT, " +
                    "`todayImage` TEXT, " +
                    "`phone` TEXT, " +
                    "`sms` TEXT, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "`radiusKm` REAL, " +
                    "`mediaID` TEXT, " +
                    "`contentID` TEXT, " +
                    "`requireLogin` INTEGER NOT NULL, " +
                    "`requireExpatInOtherRegion` INTEGER, " +
                    "`loginIdentifier` TEXT NOT NULL, " +
                    "`audioPrerollUrl` TEXT, " +
                    "`aeSsid` TEXT, " +
                    "`aePassphrase` TEXT, " +
                    "`aeIpAddress` TEXT, " +
                    "`aeChannel` TEXT, " +
                    "`aeMessage` TEXT, " +
                    "`aeVenueName` TEXT, " +
                    "`aeOnboardingHero` TEXT, " +
                    "`aeBoxVersion` TEXT, " +
                    "`title` TEXT, " +
                    "`text` TEXT, " +
                    "`color` TEXT, " +
                    "PRIMARY KEY(`id`, `name`)" +
                    ")"
            )
        }
    }

    class Migration32To33 : Migration(32, 33) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // This is also an IF NOT EXISTS create with no DROP. The column set is the version-32
            // one without the ae* columns, and it only applies when remote_channel is absent.
            db.execSQL("CREATE TABLE IF NOT EXISTS `remote_channel` (" +
                    "`id` TEXT NOT NULL, " +
                    "`type` TEXT, " +
                    "`name` TEXT NOT NULL, " +
                    "`description` TEXT, " +
                    "`streamURL` TEXT, " +
                    "`cleanStreamURL` TEXT, " +
                    "`adTargetParameter` TEXT, " +
                    "`image` TEXT, " +
                    "`todayImage` TEXT, " +
                    "`phone` TEXT, " +
                    "`sms` TEXT, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "`radiusKm` REAL, " +
                    "`mediaID` TEXT, " +
                    "`contentID` TEXT, " +
                    "`requireLogin` INTEGER NOT NULL, " +
                    "`requireExpatInOtherRegion` INTEGER, " +
                    "`loginIdentifier` TEXT NOT NULL, " +
                    "`audioPrerollUrl` TEXT, " +
                    "`title` TEXT, " +
                    "`text` TEXT, " +
                    "`color` TEXT, " +
                    "PRIMARY KEY(`id`, `name`)" +
                    ")"
            )
        }
    }

    /**
     * Properties for versions 28 to 33, each built from the nested classes above when the
     * enclosing instance is constructed.
     */
    val migration28To29: Migration = Migration28To29()
    val migration29To30: Migration = Migration29To30()
    val migration30To31: Migration = Migration30To31()
    val migration31To32: Migration = Migration31To32()
    val migration32To33: Migration = Migration32To33()
}
