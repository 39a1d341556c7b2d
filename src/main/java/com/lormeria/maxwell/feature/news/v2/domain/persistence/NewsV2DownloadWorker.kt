/*
 * Runs as a tracked background job that fetches the news feed over the IO dispatcher and hands the
 * parsed body to NewsV2Grunt to store. An empty body, or any Exception thrown while fetching or
 * storing, ends the job as a failure.
 */
package com.lormeria.maxwell.feature.news.v2.domain.persistence

import android.content.Context
import androidx.work.WorkerParameters
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import news.NewsV2Grunt
import news.NewsV2Service
import tracking.WorkerTracker

open class NewsV2DownloadWorker(
	context: Context,
	private val newsV2ApiService: NewsV2Service,
	private val newsV2Grunt: NewsV2Grunt,
	params: WorkerParameters,
	workerTracker: WorkerTracker
) : TrackableWorker(context, params, workerTracker) {
	/**
	 * Any Exception from doAllWork is logged and turned into null, so the elvis maps it and a null
	 * result to the same Result.failure.
	 */
	override suspend fun doTrackableWork(): Result =
		try {
			doAllWork()
		} catch (e: Exception) {
			Timber.e(e, "While downloading newsV2")
			null
		} ?: Result.failure()

	open suspend fun doAllWork(): Result? {
		// An empty body yields no result, which the caller reports as a failure.
		val response = withContext(Dispatchers.IO) {
			newsV2ApiService.fetchByPath("/v2/feeds/news.json").body()
		} ?: return null

		// Runs after withContext returns, so storing happens on the worker's own dispatcher, not
		// on IO.
		newsV2Grunt.persistData(response)

		return Result.success()
	}
}
