/*
 * Runs a tracked background job that downloads the video feed and hands its body to a persistor. A
 * missing body or any exception becomes a failed result.
 */
package com.lormeria.maxwell.feature.video.domain.persistence

import android.content.Context
import androidx.work.WorkerParameters
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import tracking.WorkerTracker
import com.lormeria.maxwell.feature.video.domain.network.VideoResponse
import feed.video.VideoFeedApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

open class VideoDownloadWorker(
        context: Context,
        private val videoApiService: VideoFeedApi,
        private val videoGrunt: VideoPersistor,
        params: WorkerParameters,
        workerTracker: WorkerTracker
): TrackableWorker(context, params, workerTracker) {


    /**
     * A thrown exception and a null from doAllWork both end as Result.failure, and exceptions are
     * logged first.
     */
    override suspend fun doTrackableWork(): Result {
        return try{
            doAllWork()
        } catch (e: Exception) {
            Timber.e(e, "While downloading video")
            null
        } ?: Result.failure()


    }

    // Fetches the video feed off the main thread and persists it; null when there is no body.
    open suspend fun doAllWork(): Result? {
        val response: VideoResponse? = withContext(Dispatchers.IO) {
            videoApiService.fetchVideoFeed().body()
        }
        // A null body skips persisting, so the worker fails. Otherwise the persistor's result
        // becomes the worker's result.
        return response?.let { videoGrunt.persistData(response = it) }
    }
}
