package com.lormeria.bardeen.core.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import timber.log.Timber
import tracking.WorkerTracker

/**
 * Base class for workers whose successful results are reported to a [WorkerTracker].
 *
 * It overrides the doWork command to call doTrackableWork and track the results.
 */
abstract class TrackableWorker(
    context: Context,
    params: WorkerParameters,
    private val workerTracker: WorkerTracker
) : CoroutineWorker(context, params) {
    /**
     * Final so subclasses cannot skip the tracking step; they implement doTrackableWork instead.
     */
    final override suspend fun doWork(): Result {
        return try {
            val workResult = doTrackableWork()
            when (workResult) {
                is Result.Success -> workerTracker.track(this, inputData)
                else -> Result.failure()
            }
            // The subclass result is returned unchanged, so only Success is tracked and retry or
            // failure pass straight through.
            workResult
        } catch (e: Exception) {
            // Any exception from the work is logged with this worker and turned into a failure.
            Timber.e(e, "While running worker %s", this)
            Result.failure()
        }
    }

    /**
     * This should be implemented to run the actual work; a successful result
     * is tracked by [doWork].
     */
    abstract suspend fun doTrackableWork(): Result
}
