/*
 * Downloads the podcast feed in the background and stores it through PodcastV2Grunt.
 * doTrackableWork runs doAllWork, which fetches on the IO dispatcher and persists the body.
 * doWorkSafely turns any exception or missing result into Result.failure().
 */
package com.lormeria.bardeen.feature.telvilia.domain.persistence

import android.content.Context
import androidx.work.WorkerParameters
import podcast.network.PodcastFeedService
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tracking.WorkerTracker

open class PodcastsV2DownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    private val podcastV2ApiService: PodcastFeedService,
    private val podcastV2Grunt: PodcastV2Grunt,
    @Assisted params: WorkerParameters,
    workerTracker: WorkerTracker,
) : TrackableWorker(context, params, workerTracker) {

    override suspend fun doTrackableWork(): Result = doWorkSafely()

    /**
     * Returns null when the response body is null, which the caller treats as failure. Otherwise
     * the result of persistData becomes the worker's result.
     */
    open suspend fun doAllWork(): Result? {
        return withContext(Dispatchers.IO) {
            podcastV2ApiService.fetchPodcasts().body()
        }?.let {
            podcastV2Grunt.persistData(it)
        }
    }

    /**
     * Exceptions are logged and mapped to null, so the elvis below handles both thrown errors and
     * null results.
     */
    private suspend fun doWorkSafely() = try {
        doAllWork()
    } catch (e: Exception) {
        timber.log.Timber.e(e, "While downloading podcast v2")
        null
    } ?: Result.failure()

}
