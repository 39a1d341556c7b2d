/*
 * Refreshes the Today data through TodayGrunt on an IO dispatcher, and the result of
 * fetchAndPersistToday is the worker's result in either branch. Until a preference flag is set,
 * the stored FerdinandTodayResponse is cleared first.
 */
package com.evlario.sen.today.domain

import android.content.Context
import androidx.work.WorkerParameters
import app.persistence.unstructured.UnstructuredRepository
import app.today.TodayGrunt
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import geo.FerdinandPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tracking.WorkerTracker

class TodayDownloadWorker(
    context: Context,
    private val todayGrunt: TodayGrunt,
    params: WorkerParameters,
    workerTracker: WorkerTracker,
    private val ferdinandTodayRepository: UnstructuredRepository<FerdinandTodayResponse>,
    private val ferdinandPreferences: FerdinandPreferences,
) : TrackableWorker(context, params, workerTracker) {

    override suspend fun doTrackableWork() = withContext(Dispatchers.IO) {
        if (ferdinandPreferences.getIsTodayV5New()) {
            todayGrunt.fetchAndPersistToday()
        } else {
            // The stored value is cleared before the fetch and the flag is set afterwards, so this
            // reset runs once and later runs take the first branch.
            ferdinandTodayRepository.put(null)
            ferdinandPreferences.setIsTodayV5New(true)
            todayGrunt.fetchAndPersistToday()
        }
    }
}
