package com.evlario.sen.workmanager.settings

import android.content.Context
import androidx.work.WorkerParameters
import app.network.StreamApi
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import settings.persistence.TodayEntitlementsSource
import timber.log.Timber
import tracking.WorkerTracker

/**
 * Downloads the settings feed (downloadSettings) and stores it through [TodayEntitlementsSource].
 * A failed request or an empty body fails the work and leaves the stored settings as they were.
 */
class SettingsDownloadWorker(
    context: Context,
    private val streamApi: StreamApi,
    private val settingsSource: TodayEntitlementsSource,
    params: WorkerParameters,
    workerTracker: WorkerTracker
) : TrackableWorker(context, params, workerTracker) {

    override suspend fun doTrackableWork(): Result {
        val response = streamApi.getSettings()
        val settings = response.body()
        if (!response.isSuccessful || settings == null) {
            Timber.w("Settings download failed with HTTP %d", response.code())
            return Result.failure()
        }
        settingsSource.persistSettings(settings)
        return Result.success()
    }
}
