package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 26 to 27.
 */
public final class Migration26To27 extends Migration {

    public Migration26To27() {

        super(26, 27);
    }

    @Override
    public void migrate(final SupportSQLiteDatabase db) {

        // Rebuild `today_sections` with `sortOrder` declared NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_today_sections` (`sectionId` TEXT NOT NULL, `regionId` TEXT NOT NULL, `sectionName` TEXT, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `regionId`, `sortOrder`))");
        // Rows with a NULL sortOrder are copied with 0, the default of the int field.
        db.execSQL("INSERT INTO `_new_today_sections` (`sectionId`,`regionId`,`sectionName`,`sortOrder`) SELECT `sectionId`,`regionId`,`sectionName`,COALESCE(`sortOrder`, 0) FROM `today_sections`");
        db.execSQL("DROP TABLE `today_sections`");
        db.execSQL("ALTER TABLE `_new_today_sections` RENAME TO `today_sections`");
        // The index went away with the dropped table, so it is made again.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_today_sections_sortOrder` ON `today_sections` (`sortOrder`)");
    }
}
