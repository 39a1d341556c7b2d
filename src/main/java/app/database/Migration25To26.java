/*
 * Upgrades schema 25 to 26 by rebuilding `trade`, `seasonal` and `today_sections`, using SQLite's
 * create, copy, drop and rename sequence. The rebuild places new columns at fixed positions and
 * changes a primary key, which ALTER TABLE cannot do in place. The steps must run in this order:
 * the rename to the old name only succeeds after the drop has freed it.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration25To26 extends Migration {

    public Migration25To26() {

        super(25, 26);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {

        // Rebuild `trade` with the `type`, `oddId` and `target` columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_trade` (`id` TEXT NOT NULL, `type` TEXT, `imageUrl` TEXT, `lengthSec` INTEGER, `datetime` TEXT, `headline` TEXT, `url` TEXT, `featuredHeadline` TEXT, `featuredColor` TEXT, `oddId` TEXT, `target` TEXT, PRIMARY KEY(`id`))");
        // The old table has no `type`, `oddId` or `target`, so those columns are left out of both
        // lists and every copied row gets NULL there.
        db.execSQL("INSERT INTO `_new_trade` (`id`,`imageUrl`,`lengthSec`,`datetime`,`headline`,`url`,`featuredHeadline`,`featuredColor`) SELECT `id`,`imageUrl`,`lengthSec`,`datetime`,`headline`,`url`,`featuredHeadline`,`featuredColor` FROM `trade`");
        db.execSQL("DROP TABLE `trade`");
        db.execSQL("ALTER TABLE `_new_trade` RENAME TO `trade`");

        // Rebuild `seasonal` with the `type`, `oddId` and `target` columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_seasonal` (`itemId` TEXT NOT NULL, `seasonName` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `id` TEXT, `type` TEXT, `imageUrl` TEXT, `lengthSec` INTEGER, `datetime` TEXT, `headline` TEXT, `url` TEXT, `featuredHeadline` TEXT, `featuredColor` TEXT, `isVideo` INTEGER NOT NULL, `oddId` TEXT, `target` TEXT, PRIMARY KEY(`itemId`))");
        db.execSQL("INSERT INTO `_new_seasonal` (`itemId`,`seasonName`,`mediaType`,`id`,`imageUrl`,`lengthSec`,`datetime`,`headline`,`url`,`featuredHeadline`,`featuredColor`,`isVideo`) SELECT `itemId`,`seasonName`,`mediaType`,`id`,`imageUrl`,`lengthSec`,`datetime`,`headline`,`url`,`featuredHeadline`,`featuredColor`,`isVideo` FROM `seasonal`");
        db.execSQL("DROP TABLE `seasonal`");
        db.execSQL("ALTER TABLE `_new_seasonal` RENAME TO `seasonal`");

        // Rebuild `today_sections` with `sortOrder` in the primary key and restore its index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_today_sections` (`sectionId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `sectionName` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`sectionId`, `regionId`, `sortOrder`))");
        // The old key on (sectionId, regionId) was already unique, so the wider key (sectionId,
        // regionId, sortOrder) cannot reject any copied row.
        db.execSQL("INSERT INTO `_new_today_sections` (`sectionId`,`regionId`,`sectionName`,`sortOrder`) SELECT `sectionId`,`regionId`,`sectionName`,`sortOrder` FROM `today_sections`");
        db.execSQL("DROP TABLE `today_sections`");
        db.execSQL("ALTER TABLE `_new_today_sections` RENAME TO `today_sections`");
        // Dropping the old table also dropped its index, so the index is created again on the
        // renamed table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_today_sections_sortOrder` ON `today_sections` (`sortOrder`)");
    }
}
