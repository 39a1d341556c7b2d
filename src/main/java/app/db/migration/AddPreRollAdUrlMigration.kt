package app.db.migration

import migration.b_2
import i6.g_2

/**
 * Runs when upgrading the schema from version 1 to version 2.
 */
class AddPreRollAdUrlMigration : b_2(1, 2) {
    override fun a(database: g_2) {
        // The new column is nullable, so existing rows get NULL.
        database.p("ALTER TABLE `show_video` ADD COLUMN `preRollAdUrl` TEXT")
        database.p("ALTER TABLE `video_featured` ADD COLUMN `preRollAdUrl` TEXT")
    }
}
