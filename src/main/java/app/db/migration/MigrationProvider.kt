package app.db.migration

import migration.b_2

class MigrationProvider {

    fun getMigrations(): Array<b_2> {
        // Returned in this order; each new schema step is appended here.
        return arrayOf(
            AddPreRollAdUrlMigration()
        )
    }
}
