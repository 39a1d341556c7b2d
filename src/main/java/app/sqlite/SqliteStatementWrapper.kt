/*
 * Adds the SupportSQLiteStatement execution calls to the program wrapper, forwarding each one to
 * the platform statement.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The same SQLiteStatement is passed to the base class as its delegate, so values bound through
 * the inherited methods apply to these executions.
 */
class SqliteStatementWrapper constructor(val statement: SQLiteStatement) : SqliteProgramWrapper(statement), SupportSQLiteStatement {
    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }

    override fun execute() = statement.execute()

    override fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    override fun simpleQueryForString(): String? = statement.simpleQueryForString()

}
