/*
 * Downloads news by first running the inherited V2 download and then syncing seasons through
 * NewsGrunt. If the input data names a season, only that season is synced. Otherwise every active
 * season is synced. A failed season sync turns the result into failure; otherwise the V2 result is
 * returned unchanged.
 */
package com.evlario.sen.workmanager.news

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import app.dao.RemoteTabDao
import app.network.StreamApi
import com.lormeria.maxwell.feature.news.v2.domain.persistence.NewsV2DownloadWorker
import com.lormeria.sen.data.model.bottombar.BottomBarIdentifier
import com.evlario.sen.db.AppDatabase
import tracking.WorkerTracker
import geo.FerdinandPreferences
import news.NewsV2Grunt
import news.NewsV2Service

class NewsDownloadWorker(
    context: Context,
    webService: StreamApi,
    private val settingsDao: RemoteTabDao,
    appDatabase: AppDatabase,
    newsV2ApiService: NewsV2Service,
    newsV2Grunt: NewsV2Grunt,
    private val params: WorkerParameters,
    workerTracker: WorkerTracker,
    ferdinandPreferences: FerdinandPreferences
) : NewsV2DownloadWorker(
    context,
    newsV2ApiService,
    newsV2Grunt,
    params,
    workerTracker
) {
    private val newsRepository = NewsGrunt(webService, appDatabase, ferdinandPreferences)

    private suspend fun dispatchAllWork(): Boolean = newsRepository.run {
        // map syncs every season before checking for false, so one failure does not skip the rest;
        // an empty season list yields true.
        NewsGrunt.getActiveSeasons(settingsDao).map { syncSeason(it) }.contains(false).not()
    }

    override suspend fun doTrackableWork(): Result {
        val asV2Work = super.doTrackableWork()

        // A missing or unknown season name falls back to syncing all active seasons.
        return when (getSeasonFromInputData()?.let { season -> newsRepository.syncSeason(season) } ?: dispatchAllWork()) {
            true -> asV2Work
            else -> Result.failure()
        }
    }

    private fun getSeasonFromInputData(): BottomBarIdentifier.LabeledIdentifier? {
        return readSeasonFromInputData(params.inputData!!)
    }

    companion object {
        /**
         * A null season stores no name, which makes the worker sync all seasons.
         */
        fun buildInputData(season: BottomBarIdentifier.LabeledIdentifier?): Data = Data.Builder()
            .putString("KEY_SEASON", season?.name)
            .build()

        fun readSeasonFromInputData(data: Data): BottomBarIdentifier.LabeledIdentifier? = data
            .getString("KEY_SEASON")
            ?.let { BottomBarIdentifier.findByName(it) }
            .let { it as? BottomBarIdentifier.LabeledIdentifier }
    }
}
