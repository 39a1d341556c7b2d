/*
 * Room migration from schema version 1 to 2, adding a nullable text preRollAdUrl column to
 * show_video and video_featured.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddPreRollAdUrlMigration : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `show_video` ADD COLUMN `preRollAdUrl` TEXT")
        database.execSQL("ALTER TABLE `video_featured` ADD COLUMN `preRollAdUrl` TEXT")
    }
}
