/*
 * Fetches the ralberio hub feed on the IO dispatcher and hands a non-null body to the grunt's
 * persistData. doTrackableWork wraps doAllWork, so an exception is logged and reported as failure.
 * The worker reports success only after persistData returns.
 */
package com.lormeria.maxwell.feature.ralberio_hub.v1.domain.persistence

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.ralberio.network.DordaTecApi
import app.ralberio.network.DordaTecV1Grunt
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import tracking.WorkerTracker

open class DordaTecV1DownloadWorker(
    context: Context,
    private val dordaTecV1ApiService: DordaTecApi,
    private val dordaTecV1Grunt: DordaTecV1Grunt,
    params: WorkerParameters,
    workerTracker: WorkerTracker,
) : TrackableWorker(context, params, workerTracker) {

    override suspend fun doTrackableWork(): ListenableWorker.Result {
        // A null body and any caught exception both end here as null, so the worker reports
        // failure in both cases and never asks for a retry.
        val work: ListenableWorker.Result? = try {
            doAllWork()
        } catch (e: Exception) {
            Timber.e(e, "While downloading ralberio hub v1")
            null
        }
        return work ?: ListenableWorker.Result.failure()

    }

    open suspend fun doAllWork(): ListenableWorker.Result? {
        val result = withContext(Dispatchers.IO) {
            dordaTecV1ApiService.fetchHub("/v2/feeds/ralberio-hub.json").body()
        }
        if (result != null) {
            dordaTecV1Grunt.persistData(result)
            return ListenableWorker.Result.success()
        }
        return null
    }
}
