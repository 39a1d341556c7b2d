package app.backup

import android.annotation.SuppressLint
import android.app.backup.BackupManager
import android.content.Context
import android.content.SharedPreferences
import geo.BaseSharedPreferences

@SuppressLint("ApplySharedPref")
abstract class BackupPreferences(context: Context, val packageName: String) :
    BaseSharedPreferences() {
    /**
     * Keep the application context so a passed Activity or Service is not retained.
     */
    val appContext: Context = context.applicationContext
    override val context: Context
        get() = appContext

    companion object {
        val lock = Object()
    }

    /**
     * Call after every committed write so the backup service schedules a new pass.
     */
    fun requestBackup() {
        BackupManager.dataChanged(packageName)
    }

    // The subclasses' names for the preferences file and for "this file changed, back it up".
    suspend fun preferences(): SharedPreferences = getSharedPreferences()

    fun notifyChanged() = requestBackup()
}
