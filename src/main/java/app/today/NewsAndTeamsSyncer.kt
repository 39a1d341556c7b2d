package app.today

import androidx.work.ListenableWorker.Result
import app.network.NewsForYouApi
import app.persistence.unstructured.UnstructuredRepository
import com.lormeria.sen.data.model.server.NewsForYouResponse
import com.lormeria.sen.data.model.server.TeamsListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fetches News For You and Teams data and persists them into their repositories.
 */
class NewsAndTeamsSyncer(
    private val apiService: NewsForYouApi,
    private val teamsListRepository: UnstructuredRepository<TeamsListResponse>,
    private val nFYNewsListRepository: UnstructuredRepository<NewsForYouResponse>,
) {

    private fun onNewsForYouResponse(newsForYouResponse: NewsForYouResponse) {
        logNewsForYouResponse(newsForYouResponse)
    }

    private fun onTeamsListResponse(teamsListResponse: TeamsListResponse) {
        logTeamsListResponse(teamsListResponse)
    }

    private fun logNewsForYouResponse(newsForYouResponse: NewsForYouResponse) {
        Timber.i(
            "%s message with %s newsResponse",
            newsForYouResponse.message,
            newsForYouResponse.data?.newsResponse?.size,
        )
    }

    private fun logTeamsListResponse(teamsListResponse: TeamsListResponse) {
        Timber.i(
            "%s message with %s leaguesResponse and %s following",
            teamsListResponse.message,
            teamsListResponse.data?.leaguesResponse?.size,
            teamsListResponse.data?.following?.size,
        )
    }

    /**
     * Success is returned once the body arrives and the save finishes; an unsuccessful
     * response or null body yields failure.
     */
    suspend fun persistNewsData(userId: String): Result =
        apiService
            .getNewsForYou(userId)
            .takeIf { it.isSuccessful }
            ?.body()
            ?.let {
                saveNewsForYou(it)
                Result.success()
            } ?: Result.failure()

    private suspend fun saveNewsForYou(newsForYouResponse: NewsForYouResponse) {
        // The save runs in the caller's coroutine, so it is cancelled with the worker and
        // its errors propagate to the caller.
        withContext(Dispatchers.IO) {
            // Logging happens before the write, so a logged response may still fail to persist.
            onNewsForYouResponse(newsForYouResponse =newsForYouResponse)
            nFYNewsListRepository.put(newsForYouResponse)
        }
    }

    /**
     * Same contract as persistNewsData: success means fetched and stored.
     */
    suspend fun persistTeamsData(userId: String): Result =
        apiService
            .getTeams(userId)
            .takeIf { it.isSuccessful }
            ?.body()
            ?.let {
                saveTeamsList(it)
                Result.success()
            } ?: Result.failure()

    private suspend fun saveTeamsList(teamsListResponse: TeamsListResponse) {
        // Awaited like saveNewsForYou; the teams write completes before the worker
        // reports success.
        withContext(Dispatchers.IO) {
            onTeamsListResponse(teamsListResponse = teamsListResponse)
            teamsListRepository.put(teamsListResponse)
        }
    }
}
