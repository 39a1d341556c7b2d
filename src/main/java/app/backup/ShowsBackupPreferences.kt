/*
 * Tracks subscribed shows as show ids mapped to the time of subscription in epoch seconds.
 * updateShow adds or removes one entry. Reading all states first migrates an old string-set entry
 * into this per-id form, so getAllStates returns only per-id entries.
 */
package app.backup

import android.content.Context
import androidx.core.content.edit

class ShowsBackupPreferences(context: Context, packageName: String) :
    PlayedEpisodeBackupSource(context, packageName) {
    override val fileName = "sen_backup_shows_preferences"

    companion object {
        // Legacy key holding the subscribed show ids as a string set
        private const val BACKUP_KEY_SHOWS_SUBSCRIBED = "shows_subscribed"
    }

    fun currentTimeSeconds() = (System.currentTimeMillis() / 1000)

    suspend fun updateShow(add: Boolean, showIdToEdit: Long) {
        if (add)
            saveState(LongLongState(showIdToEdit, currentTimeSeconds()))
        else
            removeState(showIdToEdit)
    }
    override suspend fun getAllStates(): List<LongLongState> {
        checkForMigration()
        return super.getAllStates()
    }

    /**
     * Runs on every getAllStates call, but returns at once unless the legacy key is present; every
     * id in the set gets the same timestamp.
     */
    private suspend fun checkForMigration() {
        if(!loadSharedPreferences().contains(BACKUP_KEY_SHOWS_SUBSCRIBED))
            return

        val timeStamp = currentTimeSeconds()
        loadSharedPreferences().getStringSet(
            BACKUP_KEY_SHOWS_SUBSCRIBED,
            setOf<String>()
        )?.map {
            LongLongState(it.toLong(), timeStamp)
        }?.let {
            saveStates(it)
            // The legacy key is removed only after saveStates has committed the ids; this edit is
            // applied asynchronously rather than committed.
            loadSharedPreferences().edit {
                remove(BACKUP_KEY_SHOWS_SUBSCRIBED)
            }
        }
    }
}
