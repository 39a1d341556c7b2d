/*
 * Moves the remote_channel table from schema version 31 to 32 by adding requireExpatInOtherRegion
 * and then rebuilding the table through a copy. migrate adds the column, creates
 * _new_remote_channel with a composite primary key on id and name, copies the rows, drops the old
 * table and renames the new one. Finally it passes the database to the callback's onPostMigrate.
 */
package com.evlario.sen.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration31To32 extends Migration {
    /**
     * Created together with the migration and used only at the end of migrate.
     */
    public final AutoMigrationSpec callback = new AppDatabase.DatabaseCallback();

    public Migration31To32() {
        super(31, 32);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The column is added as a nullable INTEGER, so existing rows get NULL.
        supportSQLiteDatabase.execSQL("ALTER TABLE `remote_channel` ADD COLUMN `requireExpatInOtherRegion` INTEGER DEFAULT NULL");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_remote_channel` (`id` TEXT NOT NULL, `type` TEXT, `name` TEXT NOT NULL, `description` TEXT, `streamURL` TEXT, `cleanStreamURL` TEXT, `adTargetParameter` TEXT, `image` TEXT, `todayImage` TEXT, `phone` TEXT, `sms` TEXT, `latitude` REAL, `longitude` REAL, `radiusKm` REAL, `mediaID` TEXT, `contentID` TEXT, `requireLogin` INTEGER NOT NULL, `requireExpatInOtherRegion` INTEGER, `loginIdentifier` TEXT NOT NULL, `audioPrerollUrl` TEXT, `aeSsid` TEXT, `aePassphrase` TEXT, `aeIpAddress` TEXT, `aeChannel` TEXT, `aeMessage` TEXT, `aeVenueName` TEXT, `aeOnboardingHero` TEXT, `aeBoxVersion` TEXT, `title` TEXT, `text` TEXT, `color` TEXT, PRIMARY KEY(`id`, `name`))");
        // The column list leaves out requireExpatInOtherRegion, so every copied row holds NULL
        // there, which is the same value the ALTER gave it. A duplicate (id, name) pair in the old
        // rows would violate the new primary key and make this INSERT fail.
        supportSQLiteDatabase.execSQL("INSERT INTO `_new_remote_channel` (`id`,`type`,`name`,`description`,`streamURL`,`cleanStreamURL`,`adTargetParameter`,`image`,`todayImage`,`phone`,`sms`,`latitude`,`longitude`,`radiusKm`,`mediaID`,`contentID`,`requireLogin`,`loginIdentifier`,`audioPrerollUrl`,`aeSsid`,`aePassphrase`,`aeIpAddress`,`aeChannel`,`aeMessage`,`aeVenueName`,`aeOnboardingHero`,`aeBoxVersion`,`title`,`text`,`color`) SELECT `id`,`type`,`name`,`description`,`streamURL`,`cleanStreamURL`,`adTargetParameter`,`image`,`todayImage`,`phone`,`sms`,`latitude`,`longitude`,`radiusKm`,`mediaID`,`contentID`,`requireLogin`,`loginIdentifier`,`audioPrerollUrl`,`aeSsid`,`aePassphrase`,`aeIpAddress`,`aeChannel`,`aeMessage`,`aeVenueName`,`aeOnboardingHero`,`aeBoxVersion`,`title`,`text`,`color` FROM `remote_channel`");
        // Dropping the old table first frees the name remote_channel for the rename that follows.
        supportSQLiteDatabase.execSQL("DROP TABLE `remote_channel`");
        supportSQLiteDatabase.execSQL("ALTER TABLE `_new_remote_channel` RENAME TO `remote_channel`");
        // Runs after the rename, so the callback sees the rebuilt table under its final name.
        this.callback.onPostMigrate(supportSQLiteDatabase);
    }
}
