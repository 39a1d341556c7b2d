/*
 * Copies chosen keys from an old preferences store into a new one, then deletes each copied key
 * from the old store. run reads every entry of the old store, keeps only the keys named in keys,
 * and passes each to saveEntry. saveEntry returns the entry only if its write threw nothing, and
 * run removes only those returned entries from the old store. After each write, either store that
 * implements BackupPreferences is asked for a backup.
 */
package app.migration

import android.content.SharedPreferences
import app.backup.BackupPreferences
import geo.BaseSharedPreferences
import timber.log.Timber

class SharedPreferencesMigration(
    private val baseSharedPreferencesOld: BaseSharedPreferences,
    private val baseSharedPreferencesNew: BaseSharedPreferences,
    private val keys: List<String>,
) {

    suspend fun run() {
        val sharedPreferences = baseSharedPreferencesOld.loadSharedPreferences()

        sharedPreferences.all
            .filterKeys { key -> keys.contains(key) }
            .mapNotNull { entry -> saveEntry(entry) }
            ?.forEach { entry ->
                val preferences = this.baseSharedPreferencesOld.loadSharedPreferences()
                preferences
                    .edit()
                    .remove(entry.key)
                    .commit()
            }
    }

    /**
     * Returns the entry on success and null if anything in the block threw, so failed keys remain
     * in the old store. A value matching none of the listed types is not written but still counts
     * as success.
     */
    private suspend fun saveEntry(entry: Map.Entry<String, Any?>): Map.Entry<String, Any?>? {
        runCatching {
            val preferences = this.baseSharedPreferencesNew.loadSharedPreferences()
            preferences.edit()
                .also { editor: SharedPreferences.Editor ->
                    when (val value = entry.value) {
                        is String -> editor.putString(entry.key, value)
                        is Boolean -> editor.putBoolean(entry.key, value)
                        is Set<*> -> editor.putStringSet(entry.key, value as? Set<String>)
                        is Int -> editor.putInt(entry.key, value)
                        is Long -> editor.putLong(entry.key, value)
                        is Float -> editor.putFloat(entry.key, value)
                    }
                }
                .commit()

            Timber.i(
                "Key successfully migrated: %s from %s to %s",
                entry.key,
                baseSharedPreferencesOld.fileName,
                baseSharedPreferencesNew.fileName
            )
            (baseSharedPreferencesNew as? BackupPreferences)?.requestBackup()
            (baseSharedPreferencesOld as? BackupPreferences)?.requestBackup()
        }
            .fold(
                onSuccess = { return entry },
                onFailure = { return null }
            )
    }
}
