package migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A migration base class for the database.
 *
 * @param startVersion The original version.
 * @param endVersion The target db version to handle in this migration.
 */
abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {

    /**
     * Call this method to perform schema migration from [startVersion] to [endVersion].
     *
     * @param database The database to migrate.
     */
    abstract fun migrate(database: SupportSQLiteDatabase)

}
