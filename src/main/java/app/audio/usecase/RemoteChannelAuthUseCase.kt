package app.audio.usecase

import com.lormeria.sen.data.model.RadioStream
import app.user.repository.UserProfileRepository
import app.network.ValidationApi
import geo.FerdinandPreferences
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Validates a licenced channel against the user account.
 *  Fetches the logged in user's list of tokens from the API, and compares them to the list of authorized client id's
 *  from the channel db.
 */
class RemoteChannelAuthUseCase(
    private val ferdinandPreferences: FerdinandPreferences,
    private val registerService: ValidationApi,
    private val userProfileRepository: UserProfileRepository
) {

    /**
     * The login token is the SEN One session token; an empty one counts as none.
     */
    private suspend fun FerdinandPreferences.getLoginToken(): String? =
        userProfileRepository.getTokenFlow().first()?.takeIf { it.isNotEmpty() }

    /** Emits whether a SEN One user is logged in with a valid session. */
    private suspend fun UserProfileRepository.loadProfile() = isLoggedIn()

    suspend fun isAuthorized(stream: RadioStream): Boolean {
        if (!stream.requireLogin) return true
        // Denies access only when the account check fails and the loaded profile is also not true;
        // either passing is enough.
        when {
            ferdinandPreferences.getLoginToken()
                .let {
                    // Without a login token the identifier lookup is skipped and the account check
                    // counts as failed.
                    it == null ||
                            loadAccessIdentifiers()?.contains(stream.loginIdentifier) != true
                }
                    && userProfileRepository.loadProfile().first() != true -> return false
        }
        return true
    }


    suspend fun loadAccessIdentifiers(): Set<String>? =
        ferdinandPreferences.run {
            getLoginToken()
                .let {
                    val identifiers = getAccessIdentifiers()
                    // Cached identifiers are used when present; the network is called only when a
                    // token exists and nothing is cached.
                    if (it != null && identifiers == null)
                        fetchAccessIdentifier(it)
                    else identifiers
                }
        }

    private suspend fun fetchAccessIdentifier(authToken: String): Set<String>? {
        return try {
            val response = registerService.validateToken(authToken).execute()

            if (response.isSuccessful) {
                // Save and return the set of licenced identifiers
                val identifiers = response.body()
                    ?.let { HashSet(it) }

                // A successful response is cached even when its body is null, which is stored as
                // an empty set.
                ferdinandPreferences.setAccessIdentifiers(identifiers ?: emptySet())
                identifiers
            } else null

        } catch (e: Exception) {
            // Any failure, including a non-success response, yields null, which isAuthorized
            // treats as not matching.
            Timber.d(e)
            null
        }
    }

}
