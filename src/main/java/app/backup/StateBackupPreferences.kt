/*
 * Stores and removes named Long values in the base preferences, committing each write
 * synchronously before calling notifyChanged.
 */
package app.backup

import android.content.Context
import androidx.core.content.edit

abstract class StateBackupPreferences(context: Context, appPackageName: String) :
  BackupPreferences(context, appPackageName) {
  data class StringLongState(val key: String, val value: Long)

  open suspend fun saveState(state: StringLongState) {
    /**
     * edit(true) uses commit, so notifyChanged runs only after the value is written.
     */
    preferences().edit(true) {
      putLong(state.key, state.value)
    }
    notifyChanged()
  }

  open suspend fun removeState(key: String) {
    preferences().edit(true) {
      remove(key)
    }
    notifyChanged()
  }
}
