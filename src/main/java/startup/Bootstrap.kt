package startup

import android.content.Context
import app.database.AppDatabaseHolder

/**
 * Start-up work that SenApplication runs on the IO dispatcher without waiting for it.
 */
object Bootstrap {

    /**
     * Opens the app database, so its migrations run now, off the main thread, rather than on the
     * first query of a screen.
     */
    fun run(context: Context) {
        AppDatabaseHolder.getDatabase(context.applicationContext).openHelper.writableDatabase
    }
}
