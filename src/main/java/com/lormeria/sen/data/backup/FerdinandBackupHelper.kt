/*
 * Backs up and restores four shared-preference files through the platform backup agent. Once a
 * restore finishes, it enqueues a one-time WorkManager job for BackupRestoreWorker. Each lifecycle
 * callback logs its name and then defers to BackupAgentHelper. That class needs its helpers
 * registered in onCreate before any backup or restore is dispatched.
 */
package com.lormeria.sen.data.backup

import android.annotation.SuppressLint
import android.app.backup.BackupAgentHelper
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.app.backup.SharedPreferencesBackupHelper
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.io.IOException
import timber.log.Timber

class FerdinandBackupHelper : BackupAgentHelper() {

    companion object {
        private const val TAG = "FerdinandBackupHelper"
    }

    @SuppressLint("LogNotTimber")
    fun log(s: String) {
        // Writes to both Logcat and Timber; an Exception from either is caught and reported
        // through Logcat, so logging does not throw out of a backup callback.
        try {
            Log.i(TAG, s)
            Timber.i(s)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    fun enqueuePostRestore() {
        log("schedulePostRestore")
        val compressionWork = OneTimeWorkRequest.Builder(BackupRestoreWorker::class.java).build()
        WorkManager.getInstance(this).enqueue(compressionWork)
    }

    @Throws(IOException::class)
    override fun onBackup(oldState: ParcelFileDescriptor?, data: BackupDataOutput, newState: ParcelFileDescriptor?) {
        log("onBackup")
        super.onBackup(oldState, data, newState)
    }

    override fun onCreate() {
        super.onCreate()

        log("onCreate")

        // All four files are stored under the single key key_ferdinandPreferences, and restored
        // data is routed back to this helper by that same key.
        addHelper(
            "key_ferdinandPreferences",
            SharedPreferencesBackupHelper(
                this,
                "sen_backup_shows_preferences",
                "sen_backup_episodes_preferences",
                "sen_backup_push_preferences",
                "sen_backup_teams_preferences"
            )
        )
    }

    override fun onQuotaExceeded(backupDataBytes: Long, recentQuota: Long) {
        log("onQuotaExceeded")
        super.onQuotaExceeded(backupDataBytes, recentQuota)
    }

    @Throws(IOException::class)
    override fun onRestore(input: BackupDataInput, appVersionCode: Long, newState: ParcelFileDescriptor?) {
        log("onRestore 1")
        super.onRestore(input, appVersionCode, newState)
    }

    @Throws(IOException::class)
    override fun onRestore(input: BackupDataInput, appVersionCode: Int, newState: ParcelFileDescriptor?) {
        log("onRestore 2")
        super.onRestore(input, appVersionCode, newState)
    }

    override fun onRestoreFinished() {
        super.onRestoreFinished()
        // Called after the restore data has been applied, so the post-restore job is queued only
        // once the preference files are written.
        enqueuePostRestore()
    }
}
