/*
 * Stores pairs of a long id and a long value in a backed-up preferences file, each as a Long under
 * the id's decimal string. Every write commits synchronously and then calls requestBackup, so the
 * backup service is told only after the data is on disk. getAllStates reads every entry back
 * through parseState and drops any entry that does not fit that shape. Subclasses supply the file
 * name.
 */
package app.backup

import android.content.Context
import androidx.core.content.edit
import timber.log.Timber

abstract class PlayedEpisodeBackupSource(
    context: Context,
    packageName: String,
) : BackupPreferences(context, packageName) {

    data class LongLongState(
        val key: Long,
        val value: Long
    )

    open suspend fun saveState(state: LongLongState) {
        loadSharedPreferences().edit(commit = true) {
            putLong(state.key.toString(), state.value)
        }
        requestBackup()
    }

    open suspend fun getAllStates(): List<LongLongState> {
        return loadSharedPreferences().all.entries
            .mapNotNull { parseState(it.key, it.value) }
    }

    open suspend fun removeState(state: Long) {
        loadSharedPreferences().edit(commit = true) {
            remove(state.toString())
        }
        requestBackup()
    }

    open suspend fun saveStates(states: List<LongLongState>) {
        loadSharedPreferences().edit(commit = true) {
            states.forEach { putLong(it.key.toString(), it.value) }
        }
        requestBackup()
    }

    /**
     * Gives null when the value is not a Long, or when the key is not a decimal long (toLong
     * throws, which is logged); for example ("42", 1700L) becomes LongLongState(42, 1700).
     */
    fun parseState(key: String, value: Any?): LongLongState? = try {
        ((value as? Long)?.let { LongLongState(key.toLong(), it) })
    } catch (e: Exception) {
        Timber.d("While reading episode states from backup")
        null
    }
}
