/*
 * Runs a post-restore step as a WorkManager job on the IO dispatcher, calling the injected
 * RestoreAction once.
 */
package com.lormeria.sen.data.backup

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class BackupRestoreWorker(
    appContext: Context,
    private val restoreDataGrunt: RestoreAction,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                restoreDataGrunt.run()
            } catch (error: Throwable) {
                Timber.e(error, "While post-restoring data")
            }
            // Success is returned even when run throws, so a failed step is only logged and the
            // job is not retried.
            Result.success()
        }
    }

    interface RestoreAction {
        suspend fun run()
    }
}
