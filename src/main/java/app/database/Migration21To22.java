/*
 * Upgrades the Room database from schema version 21 to 22 by appending four nullable columns to
 * `remote_channel` in place and creating two new tables. One table holds sections per region and
 * the other holds a count per region. Each ALTER declares DEFAULT NULL, so existing channel rows
 * get NULL in `todayImage`, `latitude`, `longitude` and `radiusKm`.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration21To22 extends Migration {
    public Migration21To22() {
        super(21, 22);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `remote_channel` ADD COLUMN `todayImage` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `remote_channel` ADD COLUMN `latitude` REAL DEFAULT NULL");
        database.execSQL("ALTER TABLE `remote_channel` ADD COLUMN `longitude` REAL DEFAULT NULL");
        database.execSQL("ALTER TABLE `remote_channel` ADD COLUMN `radiusKm` REAL DEFAULT NULL");
        // The composite key lets the same sectionId appear once per region; `sortOrder` is outside
        // the key, so it gets its own index below.
        database.execSQL("CREATE TABLE IF NOT EXISTS `today_sections` (`sectionId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `sectionName` TEXT, `sortOrder` INTEGER, PRIMARY KEY(`sectionId`, `regionId`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_today_sections_sortOrder` ON `today_sections` (`sortOrder`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `safe_insertion_count_radio_streams` (`regionId` TEXT NOT NULL, `safeInsertionCount` INTEGER NOT NULL, PRIMARY KEY(`regionId`))");
    }
}
