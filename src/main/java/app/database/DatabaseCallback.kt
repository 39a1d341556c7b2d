/*
 * Hooks fixture tables into the migration base: the shared migration creates them and the remote
 * migration drops them.
 */
package app.database

import app.fixture.FixtureTablesManager
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseCallback : DatabaseMigrations(){
    override fun migrateShared(db: SupportSQLiteDatabase) {
            FixtureTablesManager().createTables(db)
    }

    override fun migrateRemote(db: SupportSQLiteDatabase) {
            FixtureTablesManager().dropTables(db)
    }
}
