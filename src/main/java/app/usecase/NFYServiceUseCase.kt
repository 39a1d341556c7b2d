/*
 * Joins cached data streams with a server call for the user's followed items. The observe
 * functions expose the repositories' flows with null emissions dropped. updateFollowing sends the
 * chosen ids for the current user and then notifies the caller.
 */
package app.usecase

import app.network.NewsForYouApi
import app.persistence.unstructured.UnstructuredRepository
import app.user.repository.UserProfileRepository
import com.lormeria.sen.data.model.server.FollowingRequest
import com.lormeria.sen.data.model.server.NewsForYouResponse
import com.lormeria.sen.data.model.server.TeamsListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class NFYServiceUseCase(
    val teamsListRepository: UnstructuredRepository<TeamsListResponse>,
    val nFYNewsListRepository: UnstructuredRepository<NewsForYouResponse>,
    val userProfileRepository: UserProfileRepository,
    val newsForYouApiService: NewsForYouApi
) {

    fun observeNewsForYou(): Flow<NewsForYouResponse> {
        // Because of filterNotNull, collectors receive nothing until the repository holds a value.
        return nFYNewsListRepository.getData().filterNotNull()
    }

    fun observeTeams(): Flow<TeamsListResponse> {
        return teamsListRepository.getData().filterNotNull()
    }

    /**
     * The callback runs after any response, successful or not, but not when there is no user id.
     * An exception thrown by the API call is not caught, so it reaches the caller and the callback
     * is skipped.
     */
    suspend fun updateFollowing(followingIds: List<String>, callback: () -> Unit) {
        val userID = userProfileRepository.getUserId()
        // Without a user id there is nothing to update and the callback is not invoked.
        if (userID == null) {
            return
        }
        val followingRequest = FollowingRequest(followingIds)
        val response = newsForYouApiService.updateFollowing(userID, followingRequest)
        if (response.isSuccessful) {
            callback()
            return
        } else {
            callback()
        }
    }
}
