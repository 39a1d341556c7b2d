package migration

import i6.SupportSqliteDatabase

/**
 * A callback interface with a database hook that does nothing by default.
 */
interface DbCallback {
    /**
     * Called with the database; the default implementation does nothing.
     *
     * @param db The [SupportSqliteDatabase] instance used to perform operation
     */
    fun onCreate(db: SupportSqliteDatabase) {}
}
