/*
 * Adapts a platform SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * each bind, clear and close call unchanged to the wrapped delegate, using the platform's
 * one-based parameter indices.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Open so that statement wrappers can subclass it and reuse these binding methods.
 */
open class SqliteProgramWrapper constructor(val delegate: SQLiteProgram) : SupportSQLiteProgram {
    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun clearBindings() = delegate.clearBindings()

    override fun close() {
        delegate.close()
    }

    override fun bindString(index: Int, value: String) =
        delegate.bindString(index, value)

    override fun bindDouble(index: Int, value: Double) =
        delegate.bindDouble(index, value)
}
