/*
 * Upgrades schema 27 to 28 by rebuilding `remote_tabs` and `remote_channel` with the create, copy,
 * drop and rename sequence, because their primary keys change and SQLite cannot alter a key in
 * place. Each INSERT names every column of its new table, so all stored data carries over. A copy
 * fails if an old row holds NULL in a column that is now NOT NULL, or if two old rows share the
 * new key.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration27To28 extends Migration {

    public Migration27To28() {

        super(27, 28);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {

        // Rebuild `remote_tabs` with a nullable `id`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_remote_tabs` (`id` INTEGER, `identifier` TEXT NOT NULL, `type` TEXT NOT NULL, `enabled` INTEGER, `hasBrowserControls` INTEGER, `title` TEXT NOT NULL, `androidURL` TEXT, `tintColor` TEXT, `navTintColor` TEXT, `imageUrl` TEXT, PRIMARY KEY(`identifier`, `title`))");
        // `id` may now be NULL because rows are told apart by the (identifier, title) key instead.
        // A row with an empty id still copies.
        db.execSQL("INSERT INTO `_new_remote_tabs` (`id`,`identifier`,`type`,`enabled`,`hasBrowserControls`,`title`,`androidURL`,`tintColor`,`navTintColor`,`imageUrl`) SELECT `id`,`identifier`,`type`,`enabled`,`hasBrowserControls`,`title`,`androidURL`,`tintColor`,`navTintColor`,`imageUrl` FROM `remote_tabs`");
        db.execSQL("DROP TABLE `remote_tabs`");
        db.execSQL("ALTER TABLE `_new_remote_tabs` RENAME TO `remote_tabs`");

        // Rebuild `remote_channel` with its primary key on `id` and `name`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_remote_channel` (`id` TEXT NOT NULL, `type` TEXT, `name` TEXT NOT NULL, `description` TEXT, `streamURL` TEXT, `cleanStreamURL` TEXT, `adTargetParameter` TEXT, `image` TEXT, `todayImage` TEXT, `phone` TEXT, `sms` TEXT, `latitude` REAL, `longitude` REAL, `radiusKm` REAL, `mediaID` TEXT, `contentID` TEXT, `isFallbackChannel` INTEGER NOT NULL, `requireLogin` INTEGER NOT NULL, `loginIdentifier` TEXT NOT NULL, `fixtureImage` TEXT, `audioPrerollUrl` TEXT, `aeSsid` TEXT, `aePassphrase` TEXT, `aeIpAddress` TEXT, `aeChannel` TEXT, `aeMessage` TEXT, `aeVenueName` TEXT, `aeOnboardingHero` TEXT, `aeBoxVersion` TEXT, `title` TEXT, `text` TEXT, `color` TEXT, PRIMARY KEY(`id`, `name`))");
        // SQLite matches values by position, not by name, so the INSERT list and the SELECT list
        // must stay in the same order column for column. For example, `todayImage` is ninth in
        // both lists.
        db.execSQL("INSERT INTO `_new_remote_channel` (`id`,`type`,`name`,`description`,`streamURL`,`cleanStreamURL`,`adTargetParameter`,`image`,`todayImage`,`phone`,`sms`,`latitude`,`longitude`,`radiusKm`,`mediaID`,`contentID`,`isFallbackChannel`,`requireLogin`,`loginIdentifier`,`fixtureImage`,`audioPrerollUrl`,`aeSsid`,`aePassphrase`,`aeIpAddress`,`aeChannel`,`aeMessage`,`aeVenueName`,`aeOnboardingHero`,`aeBoxVersion`,`title`,`text`,`color`) SELECT `id`,`type`,`name`,`description`,`streamURL`,`cleanStreamURL`,`adTargetParameter`,`image`,`todayImage`,`phone`,`sms`,`latitude`,`longitude`,`radiusKm`,`mediaID`,`contentID`,`isFallbackChannel`,`requireLogin`,`loginIdentifier`,`fixtureImage`,`audioPrerollUrl`,`aeSsid`,`aePassphrase`,`aeIpAddress`,`aeChannel`,`aeMessage`,`aeVenueName`,`aeOnboardingHero`,`aeBoxVersion`,`title`,`text`,`color` FROM `remote_channel`");
        db.execSQL("DROP TABLE `remote_channel`");
        // Any index on the old `remote_channel` is dropped along with it, and this migration
        // creates no index on the new table.
        db.execSQL("ALTER TABLE `_new_remote_channel` RENAME TO `remote_channel`");
    }
}
