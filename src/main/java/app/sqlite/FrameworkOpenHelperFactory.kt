/*
 * Builds a FrameworkSQLiteOpenHelper from each configuration the androidx SQLite layer passes in,
 * copying its context, name, callback, no-backup flag and data-loss-on-recovery flag.
 */
package app.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

class FrameworkOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

}
