/*
 * Base worker for downloads into the unstructured store: doTrackableWork fetches through the
 * subclass's fetchData, then saveResult writes any non-null result to the repository and reports
 * success.
 */
package com.lormeria.bardeen.core.persistence.unstructureddata

import android.content.Context
import androidx.work.WorkerParameters
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import tracking.WorkerTracker
import app.persistence.unstructured.UnstructuredRepository

abstract class BardeenUnstructuredDownloadWorker<T : Any>(
    context: Context,
    params: WorkerParameters,
    workerTracker: WorkerTracker,
    protected val unstructuredRepository: UnstructuredRepository<T>
) :
    TrackableWorker(context, params, workerTracker) {

    override suspend fun doTrackableWork(): Result {
        val responseData = fetchData()
        return saveResult(responseData)
    }

    abstract suspend fun fetchData(): T?

    // stores the fetched data; fails when nothing was fetched
    open suspend fun saveResult(responseData: T?): Result {
        // Set only inside the let, when there is data to store.
        var result: Result? = null
        responseData?.let {
            // Any exception from put propagates out of saveResult, so no Result is returned.
            unstructuredRepository.put(it)
            result = Result.success()
        }

        return result ?: Result.failure()
    }
}
