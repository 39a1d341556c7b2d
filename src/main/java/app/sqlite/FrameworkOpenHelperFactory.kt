package app.sqlite

import sqlitedb.SupportOpenHelper

class FrameworkOpenHelperFactory : SupportOpenHelper.Factory {
    override fun create(configuration: SupportOpenHelper.Builder): SupportOpenHelper {
        // Copies each builder field straight into the framework helper, so a new builder option
        // has no effect until it is passed here too.
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.extra
        )
    }

}
