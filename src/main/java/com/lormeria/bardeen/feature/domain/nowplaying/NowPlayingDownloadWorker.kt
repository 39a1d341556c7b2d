/*
 * Downloads the now playing data and stores a successful response with a non-null body in the
 * repository, returning success so the base worker tracks it.
 */
package com.lormeria.bardeen.feature.domain.nowplaying

import android.content.Context
import androidx.work.WorkerParameters
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import app.nowplaying.NowPlayingApi
import app.nowplaying.NowPlayingRepository
import tracking.WorkerTracker

/**
 * Worker that downloads the now playing information and
 * saves it in the repository.
 */
class NowPlayingDownloadWorker(
    context: Context,
    params: WorkerParameters,
    workerTracker: WorkerTracker,
    private val nowPlayingApiService: NowPlayingApi,
    private val nowPlayingRepository: NowPlayingRepository
) : TrackableWorker(context, params, workerTracker) {

    override suspend fun doTrackableWork(): Result {
        val response = nowPlayingApiService.fetchNowPlaying()
        // A failed HTTP status or a null body both yield failure with nothing saved.
        val body = if (response.isSuccessful) response.body() else null
        return if (body != null) {
            // Exceptions from the fetch or save reach doWork, which logs them and returns failure.
            nowPlayingRepository.saveResponse(body)
            Result.success()
        } else {
            Result.failure()
        }
    }
}
