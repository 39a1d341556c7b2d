/*
 * Runs one-off update tasks after the app version changes. Callers register OnAppUpdate entries.
 * runAllWork reads the stored version code, runs each entry whose newVersion is above it, and
 * saves the current version code only if every task reports success. The mutex lives in the
 * companion object, so runAllWork calls from all instances are serialised. Entries built from a
 * worker class only enqueue a WorkManager request.
 */
package com.lormeria.sen.data.update

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import beans.AppBeanUtils
import geo.FerdinandPreferences
import timber.log.Timber
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield

class AppUpdateManager(
    context: Context,
    private val ferdinandPreferences: FerdinandPreferences
) {

    private val applicationContext = context.applicationContext

    private val appUpdates = mutableListOf<OnAppUpdate>()

    fun addOnAppUpdate(onAppUpdate: OnAppUpdate) {
        synchronized(appUpdates) {
            appUpdates.add(onAppUpdate)
        }
    }

    suspend fun runAllWork() {
            mutex.withLock {
                val oldVersion = ferdinandPreferences.getAppVersion()

                // With no stored version, no task runs and nothing is saved, so the next call
                // finds the same null and again does nothing.
                if (oldVersion == null) {
                    return@withLock
                }
                val updatesSuccessful = safelyRunAllWork(
                    oldVersion = oldVersion
                )
                // If any task fails, newVersion stays null and the stored version keeps its old
                // value, so the same tasks are selected again on the next call.
                val newVersion = if (updatesSuccessful) AppBeanUtils.getVersionCode(applicationContext) else null
                if (newVersion == null) return@withLock
                ferdinandPreferences.setAppVersion(newVersion)
            }
    }

    private suspend fun safelyRunAllWork(oldVersion: Long): Boolean {
        Timber.i("Detected old version installed: %s", oldVersion)

        // Selects entries newer than the stored version: with oldVersion 2002000, an entry with
        // newVersion 2002029 runs and one with 2002000 does not.
        val worksToRun = appUpdates.filter { oldVersion < it.newVersion }
        val worksResults = worksToRun.map {
            // Suspension point before each task, so cancellation or other coroutines can get in
            // between tasks.
            yield()
            try {
                it to it.work()
            } catch (t: Throwable) {
                Timber.e(
                    t,
                    "UpdateManager caught exception on work %s",
                    it.humanReadableName
                )
                // A throwing task counts as failed, and the remaining tasks still run.
                return@map it to false
            }
        }
        worksResults.forEach { (worker, success) ->
            Timber.d(
                "Update work version %s - result %s (%s)",
                worker.newVersion, success, worker.humanReadableName
            )
        }
        val failedWorks = worksResults.filter { (_, success) -> !success }
        failedWorks.forEach { (worker, _) ->
            Timber.w(
                "Update work failed: version %s - %s", worker.newVersion, worker.humanReadableName
            )
        }
        // True only when no selected task returned false or threw; an empty selection also gives
        // true.
        return failedWorks.map { (_, success) -> success }.contains(false)
            .not()
    }

    data class OnAppUpdate(
        val newVersion: Long,
        val humanReadableName: String,
        val work: () -> Boolean
    ) {

        constructor(
            context: Context,
            newVersion: Long,
            workerClass: Class<out ListenableWorker>
        ) : this(
            newVersion,
            "WorkManager_" + workerClass.simpleName,
            {
                // Success here means the request was enqueued, not that the worker finished or
                // succeeded.
                enqueueWorker(context, workerClass)
                true
            }
        )

        companion object {
            /** An update that runs [work] when the installed version is below [triggerVersion]. */
            operator fun invoke(triggerVersion: Long, UUID: String, work: () -> Boolean) = OnAppUpdate(triggerVersion, UUID, work)

            fun enqueueWorker(context: Context, workerClass: Class<out ListenableWorker>) {
                WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(workerClass))
            }
        }

    }

    companion object {
        private val mutex = Mutex()
    }

}
