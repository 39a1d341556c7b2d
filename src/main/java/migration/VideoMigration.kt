package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Auto migration of the video database from version 3 to 4: adds the columns that the version 4
 * schema declares with defaults (section order, featured auto play and live indicator).
 */
class VideoMigration : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `video_show_section` ADD COLUMN `sortOrder` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `video_featured` ADD COLUMN `autoPlay` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE `video_featured` ADD COLUMN `showLiveIndicator` INTEGER NOT NULL DEFAULT 0")
    }
}
