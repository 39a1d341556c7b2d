package app.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase

// Helpers of the DAO implementations below (written as Room would generate them; no annotation
// processor runs in this build).

internal fun Cursor.string(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.long(column: String): Long? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

internal fun Cursor.double(column: String): Double? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getDouble(it) }

internal fun <T> RoomDatabase.queryList(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> =
    query(sql, args).use { cursor -> List(cursor.count) { cursor.moveToNext(); row(cursor) } }

/** Inserts each row with INSERT OR REPLACE in one transaction. */
internal fun RoomDatabase.replaceAll(table: String, rows: List<ContentValues>) {
    runInTransaction {
        rows.forEach { openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, it) }
    }
}

internal fun RoomDatabase.deleteAll(table: String) {
    runInTransaction { openHelper.writableDatabase.delete(table, null, null) }
}
