/*
 * Waits on the tracker, then enqueues one EntitlementsDownloadWorker run that needs a network
 * connection, under a unique name built from the worker class and the input data. It then hands
 * the request's status LiveData to observeWork.
 */
package app.work2

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import app.work.WorkSupervisor
import com.evlario.sen.workmanager.entitlements.EntitlementsDownloadWorker
import timber.log.Timber

suspend fun WorkSupervisor.startWorkerAsyncJob(
    timeoutMillis: Long,
    data: Data,
) {
    val constraints = networkRequiredConstraint
    val name = tracker.uniqueName(EntitlementsDownloadWorker::class.java, data)
    // Only enqueue once the tracker reports the unique work as idle within the timeout.
    if (tracker.awaitDelay(name, timeoutMillis)) {
        try {
            val request =
                OneTimeWorkRequestBuilder<EntitlementsDownloadWorker>()
                    .setConstraints(constraints)
                    .setInputData(data)
                    .build()
            // KEEP leaves any unfinished work already queued under this name in place and discards
            // the new request.
            workManager.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, request)
            observeWork(workManager.getWorkInfoByIdLiveData(request.id))
        } catch (error: Exception) {
            // Enqueue and observe failures are only logged. When awaitDelay returns false, the
            // function also returns without doing anything.
            Timber.e(
                error,
                "Error running worker %s",
                EntitlementsDownloadWorker::class.java.simpleName,
            )
        }
    }
}
