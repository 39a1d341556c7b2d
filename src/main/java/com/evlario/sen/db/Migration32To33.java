/*
 * Moves remote_channel from schema version 32 to 33 by rebuilding it without the columns whose
 * names start with ae. It creates a new table with the remaining columns, copies rows column by
 * column, drops the old table and gives the new one its name. The callback's onPostMigrate then
 * runs.
 */
package com.evlario.sen.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration32To33 extends Migration {
    public final AutoMigrationSpec callback = new AppDatabase.DatabaseCallback();

    public Migration32To33() {
        super(32, 33);
    }

    @Override
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `_new_remote_channel` (`id` TEXT NOT NULL, `type` TEXT, `name` TEXT NOT NULL, `description` TEXT, `streamURL` TEXT, `cleanStreamURL` TEXT, `adTargetParameter` TEXT, `image` TEXT, `todayImage` TEXT, `phone` TEXT, `sms` TEXT, `latitude` REAL, `longitude` REAL, `radiusKm` REAL, `mediaID` TEXT, `contentID` TEXT, `requireLogin` INTEGER NOT NULL, `requireExpatInOtherRegion` INTEGER, `loginIdentifier` TEXT NOT NULL, `audioPrerollUrl` TEXT, `title` TEXT, `text` TEXT, `color` TEXT, PRIMARY KEY(`id`, `name`))");
        // Only the 23 listed columns are carried over, and this time requireExpatInOtherRegion is
        // copied as well. Values in aeSsid through aeBoxVersion are lost when the old table is
        // dropped.
        supportSQLiteDatabase.execSQL("INSERT INTO `_new_remote_channel` (`id`,`type`,`name`,`description`,`streamURL`,`cleanStreamURL`,`adTargetParameter`,`image`,`todayImage`,`phone`,`sms`,`latitude`,`longitude`,`radiusKm`,`mediaID`,`contentID`,`requireLogin`,`requireExpatInOtherRegion`,`loginIdentifier`,`audioPrerollUrl`,`title`,`text`,`color`) SELECT `id`,`type`,`name`,`description`,`streamURL`,`cleanStreamURL`,`adTargetParameter`,`image`,`todayImage`,`phone`,`sms`,`latitude`,`longitude`,`radiusKm`,`mediaID`,`contentID`,`requireLogin`,`requireExpatInOtherRegion`,`loginIdentifier`,`audioPrerollUrl`,`title`,`text`,`color` FROM `remote_channel`");
        supportSQLiteDatabase.execSQL("DROP TABLE `remote_channel`");
        supportSQLiteDatabase.execSQL("ALTER TABLE `_new_remote_channel` RENAME TO `remote_channel`");
        // Runs after the rename, so the callback sees the table under its final name.
        this.callback.onPostMigrate(supportSQLiteDatabase);
    }
}
