/*
 * Implements the key/payload DAO by hand on top of Room. observeEntity returns a flow that runs
 * its query again each time Room reports a change to the table. saveEntity writes through the same
 * database inside a transaction, so a save shows up in any flow observing that table.
 */
package com.lormeria.bardeen.core.persistence.unstructureddata

import androidx.core.content.contentValuesOf
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.persistence.unstructured.UnstructuredDao
import app.persistence.unstructured.UnstructuredEntity
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/** UnstructuredDao over the key/JSON table of [BardeenUnstructuredDatabase]. */
class UnstructuredDaoImpl(private val db: RoomDatabase) : UnstructuredDao() {

    override fun observeEntity(key: String): Flow<UnstructuredEntity?> =
        CoroutinesRoom.createFlow(db, false, arrayOf(BardeenUnstructuredDatabase_Impl.TABLE), Callable {
            db.query("SELECT * FROM `${BardeenUnstructuredDatabase_Impl.TABLE}` WHERE kkey = ?", arrayOf(key)).use {
                // Reads the columns by position, with index 0 as the key and 1 as the payload. A
                // NULL payload stays null, and a key with no row gives null.
                if (it.moveToFirst()) UnstructuredEntity(it.getString(0), if (it.isNull(1)) null else it.getString(1)) else null
            }
        })

    override suspend fun saveEntity(entity: UnstructuredEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.runInTransaction {
                // CONFLICT_REPLACE means saving an existing key overwrites its payload instead of
                // failing on the primary key.
                db.openHelper.writableDatabase.insert(
                    BardeenUnstructuredDatabase_Impl.TABLE, SQLiteDatabase.CONFLICT_REPLACE,
                    contentValuesOf("kkey" to entity.kkey, "payload" to entity.payload)
                )
            }
        })
    }
}
