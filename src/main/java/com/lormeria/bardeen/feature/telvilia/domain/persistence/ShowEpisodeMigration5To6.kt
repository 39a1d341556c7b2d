/*
 * Moves show_episode from schema 5 to 6 by rebuilding the table. A new table is created, rows are
 * copied into it, the old table is dropped, and the new one is renamed into place.
 */
package com.lormeria.bardeen.feature.telvilia.domain.persistence

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 6 drops the isAudioGaia column that version 3 added to show_episode: the table is
 * rebuilt with the version 6 columns and its rows copied over.
 */
class ShowEpisodeMigration5To6 : Migration(5, 6) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_show_episode` (`episodeId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `url` TEXT, `offlineUrl` TEXT, `title` TEXT, `imageUrl` TEXT, `showName` TEXT, `durationSeconds` INTEGER NOT NULL, `broadcastTimeEpochSeconds` INTEGER, `isEligibleForMyEpisodes` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))")
        // Only the ten named columns are copied. Any other column of the old table is discarded
        // when that table is dropped.
        db.execSQL("INSERT INTO `_new_show_episode` (`episodeId`,`showId`,`url`,`offlineUrl`,`title`,`imageUrl`,`showName`,`durationSeconds`,`broadcastTimeEpochSeconds`,`isEligibleForMyEpisodes`) SELECT `episodeId`,`showId`,`url`,`offlineUrl`,`title`,`imageUrl`,`showName`,`durationSeconds`,`broadcastTimeEpochSeconds`,`isEligibleForMyEpisodes` FROM `show_episode`")
        db.execSQL("DROP TABLE `show_episode`")
        db.execSQL("ALTER TABLE `_new_show_episode` RENAME TO `show_episode`")
        // Dropping the old table also removed its indexes, so both are created again on the
        // renamed table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_episode_showId` ON `show_episode` (`showId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_show_episode_broadcastTimeEpochSeconds` ON `show_episode` (`broadcastTimeEpochSeconds`)")
    }
}
