/*
 * Builds the Room database behind BardeenUnstructuredDatabase: one table of nullable text
 * payloads, each under a unique kkey. createOpenHelper makes the schema on first open and stores
 * an identity hash that Room compares with the expected one on later opens. onOpen hands the
 * database to the invalidation tracker, which watches only that table. clearAllTables empties the
 * table inside a transaction, then checkpoints and vacuums the file.
 */
package com.lormeria.bardeen.core.persistence.unstructureddata

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.persistence.unstructured.UnstructuredDao

/**
 * What Room generates for [BardeenUnstructuredDatabase] (no annotation processor runs in this
 * build): one key/JSON table.
 */
class BardeenUnstructuredDatabase_Impl : BardeenUnstructuredDatabase() {

    /**
     * One DAO instance per database, made on first request.
     */
    private val dao by lazy { UnstructuredDaoImpl(this) }

    override fun unstructuredDao(): UnstructuredDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1; the same hash is given as identity and legacy hash below.
        val openHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // kkey is the primary key, so each key holds at most one payload.
                db.execSQL("CREATE TABLE IF NOT EXISTS `$TABLE` (`kkey` TEXT NOT NULL, `payload` TEXT, PRIMARY KEY(`kkey`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `$TABLE`")
                // Registered callbacks learn that the data was dropped rather than migrated.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase must be set before the invalidation tracker is initialised on it.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build()
        )
    }

    /**
     * No shadow tables or views are mapped; only TABLE is tracked.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), TABLE)

    override fun clearAllTables() {
        // Room's assertion throws on the main thread, so this must run on a background thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `$TABLE`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint writes the deletes back from the WAL; VACUUM runs only outside a
            // transaction, since SQLite cannot vacuum inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    /**
     * The DAO needs no type converters, so its list is empty.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(UnstructuredDao::class.java to emptyList())

    companion object {
        const val TABLE = "unstructured_data"
        private const val IDENTITY_HASH = "5b0d0b5ad7c1cd3d4bd3c1f0e0c9a7e1"
    }
}
