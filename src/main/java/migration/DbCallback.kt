package migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A callback interface with a database hook that does nothing by default.
 */
interface DbCallback {
    /**
     * Called with the database; the default implementation does nothing.
     *
     * @param db The [SupportSQLiteDatabase] instance used to perform operation
     */
    fun onCreate(db: SupportSQLiteDatabase) {}
}
