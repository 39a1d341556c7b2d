/*
 * Background job that syncs news for the current user on an IO dispatcher. It reads the profile
 * and user id from UserProfileRepository, passes the id to NewsAndTeamsSyncer.persistNewsData and
 * returns that call's Result through TrackableWorker.
 */
package com.evlario.sen.today.domain

import android.content.Context
import androidx.work.WorkerParameters
import app.today.NewsAndTeamsSyncer
import app.user.repository.UserProfileRepository
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import tracking.WorkerTracker

class NewsForYouNewsDownloadWorker(
    context: Context,
    private val newsForYouGrunt: NewsAndTeamsSyncer,
    params: WorkerParameters,
    workerTracker: WorkerTracker,
    private val userProfileRepository: UserProfileRepository,
) : TrackableWorker(context, params, workerTracker) {

    override suspend fun doTrackableWork(): Result = withContext(Dispatchers.IO) {
        val isProfileOnboardingCompleted = userProfileRepository.observeProfile().first()
        // A null user id is passed on as an empty string, so the sync still runs.
        val userId = userProfileRepository.getUserId() ?: ""
        // Here we fetch the data and persist it to disk
        return@withContext newsForYouGrunt.persistNewsData(userId = userId)
    }
}
