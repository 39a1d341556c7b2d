/*
 * Downloads the signed-in user's entitlements in a tracked background job and saves them locally.
 * doTrackableWork moves onto the IO dispatcher and hands off to persistData. persistData checks
 * login, calls the API with the user id, then stores the response body. A logged-out user, an
 * unsuccessful HTTP response or an empty body all end in failure, and storage is not written in
 * those cases.
 */
package com.evlario.sen.workmanager.entitlements

import android.content.Context
import androidx.work.WorkerParameters
import app.network.EntitlementsApi
import com.lormeria.bardeen.core.workmanager.TrackableWorker
import com.lormeria.sen.data.model.server.EntitlementsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.user.repository.UserProfileRepository
import app.persistence.unstructured.UnstructuredRepository
import tracking.WorkerTracker

class EntitlementsDownloadWorker(
    context: Context,
    params: WorkerParameters,
    workerTracker: WorkerTracker,
    private val userProfileRepository: UserProfileRepository,
    private val entitlementsRepository: UnstructuredRepository<EntitlementsResponse>,
    private val entitlementsApiService: EntitlementsApi
) : TrackableWorker(context, params, workerTracker) {

    override suspend fun doTrackableWork(): Result {
        return withContext(Dispatchers.IO) {
            persistData()
        }
    }

    private suspend fun persistData(): Result {
        val isLoggedIn = userProfileRepository.observeLoggedIn().first()
        // Only an explicit true passes, so a null first emission counts as logged out.
        if (isLoggedIn != true) return Result.failure()

        // A missing user id is sent as an empty string rather than skipping the request.
        val userId = userProfileRepository.getUserId() ?: ""

        val apiResponse = entitlementsApiService.getEntitlements(userId)
        // A successful response can still have a null body, which is treated the same as an HTTP
        // error.
        val response = (if (apiResponse.isSuccessful) apiResponse.body() else null) ?: return Result.failure()
        entitlementsRepository.put(response)
        return Result.success()
    }
}
