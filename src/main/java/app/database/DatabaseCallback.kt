package app.database

import app.fixture.FixtureTablesManager
import i6.g_2

/**
 * Shared migration creates the fixture tables; remote migration drops them.
 */
class DatabaseCallback : DatabaseMigrations(){
    override fun migrateShared(db: g_2) {
            FixtureTablesManager().createTables(db)
    }

    override fun migrateRemote(db: g_2) {
            FixtureTablesManager().dropTables(db)
    }
}
