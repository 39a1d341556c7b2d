/*
 * Supplies the Room migration array, holding only the 1-to-2 step.
 */
package app.db.migration

import androidx.room.migration.Migration

class MigrationProvider {

    fun getMigrations(): Array<Migration> {
        return arrayOf(
            AddPreRollAdUrlMigration()
        )
    }
}
