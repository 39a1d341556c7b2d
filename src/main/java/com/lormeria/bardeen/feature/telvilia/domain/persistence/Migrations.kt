/*
 * Supplies Room with hand-written schema upgrades. getMigrations collects each step into an array
 * for the database builder to register. Each step extends BardeenMigration, so its version range
 * and reason appear in the log line written after its SQL runs.
 */
package com.lormeria.bardeen.feature.telvilia.domain.persistence

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migrations {

    fun getMigrations() = arrayOf(
        getMigration1To2(),
        getMigration2To3()
    )

    internal fun getMigration1To2(): BardeenMigration {
        return AddOfflineUrlMigration()
    }

    internal fun getMigration2To3(): BardeenMigration {
        return AddIsAudioGaiaMigration()
    }

    /**
     * Carries a readable reason alongside Room's start and end versions. This toString is what the
     * %s in each migration's log call prints.
     */
    abstract class BardeenMigration(
        startVersion: Int,
        endVersion: Int,
        val reason: String
    ) : Migration(startVersion, endVersion) {

        override fun toString(): String {
            return "BardeenMigration(startVersion=$startVersion, endVersion=$endVersion, reason='$reason')"
        }
    }

    class AddOfflineUrlMigration : BardeenMigration(1, 2, "Add offlineUrl to ShowEpisode") {

        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is added without a default, so existing episode rows get a NULL
            // offlineUrl.
            database.execSQL("ALTER TABLE `show_episode` ADD COLUMN `offlineUrl` TEXT")
            timber.log.Timber.i("Running migration %s", this)
        }

    }

    class AddIsAudioGaiaMigration : BardeenMigration(2, 3, "Add isAudioGaia to ShowEpisode") {

        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `show_episode` ADD COLUMN `isAudioGaia` INTEGER")
            // IF NOT EXISTS lets this step succeed even when subscription_host already exists.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `subscription_host` (`hostId` INTEGER NOT NULL, `firebasePushTopic` TEXT, `subscriptionDateSeconds` INTEGER NOT NULL, PRIMARY KEY(`hostId`))"
            )
            timber.log.Timber.i("Running migration %s", this)
        }

    }

}
