/*
 * Keeps the logged-in user's profile published as live data and runs account actions behind a
 * progress indicator. At construction a coroutine combines the repository's login state with its
 * name and picture flows, then writes a UserProfileModel to profileLiveData, or null when not
 * logged in. It fires the user-changed listener whenever the e-mail differs. Delete, logout and
 * token validation each wrap a use case in operationWithProgressBar, hand its result back to it
 * and report success through callbacks.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.usecase.DeleteAccountUseCase
import app.auth.usecase.LogoutWithTokenUseCase
import app.auth.usecase.RenewTokenUseCase
import app.auth.usecase.ValidateTokenUseCase
import com.lormeria.shamir.feature.auth.domain.IUserProfileRepository
import authui.BaseAuthViewModel
import com.lormeria.shamir.feature.auth.domain.api.DeviceRequest
import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UserProfileViewModel (
    private val userProfileRepository: IUserProfileRepository,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val logoutWithTokenUseCase: LogoutWithTokenUseCase,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val renewTokenUseCase: RenewTokenUseCase
) : BaseAuthViewModel() {

    /**
     * Null before the first combined emission and whenever the login flow reports anything but
     * true.
     */
    val profileLiveData = MutableLiveData<UserProfileModel?>()

    private var onUserChanged: (() -> Unit)? = null

    /** [listener] runs whenever the published user (its e-mail) differs from the one before. */
    fun setOnUserChangedListener(listener: () -> Unit) {
        onUserChanged = listener
    }

    init {
        viewModelScope.launch {
            kickoff()
        }
    }

    private var onDeleteAccount: (() -> Unit)? = null

    /** [listener] runs when the user asks to delete the account, before anything is sent. */
    fun setDeleteAccountListener(listener: () -> Unit) {
        onDeleteAccount = listener
    }

    fun callKickoff() {
        // Starts another collection of the same flows alongside the one launched in init, so each
        // call adds a collector that also writes profileLiveData and may invoke the listener.
        viewModelScope.launch { kickoff() }
    }

    suspend fun callDeleteAccountAsync() = deleteAccountAsync()

    suspend fun deleteAccountAsync() {
        operationWithProgressBar {
            val userId = userProfileRepository.getUserId()
            // The use case result is the block's value, so operationWithProgressBar receives it
            // whether or not it succeeded.
            val result = deleteAccountUseCase.execute(userId)

            if (result.isSuccessful) {
                callbacks?.onForgotPassword()
            }
            result
        }
    }

    /**
     * combine emits nothing until both the name and image flows have emitted once, then a fresh
     * pair on each change of either.
     */
    suspend fun getProfileDataInPair(): Flow<Pair<String?, String?>> {
        return combine(
            userProfileRepository.getNameFlow(), userProfileRepository.getImageFlow()
        ) { name, image -> return@combine Pair(name, image)
        }
    }

    private suspend fun kickoff() {
        combine(
            userProfileRepository.observeLoggedIn(), getProfileDataInPair()
        ) { isLoggedIn, pairData ->
            return@combine if (isLoggedIn != true) {
                null
            } else {
                // The stored name and picture, and the e-mail read from the store (a missing one
                // becomes an empty string).
                val name = pairData.first
                // Read on each combined emission, so a changed e-mail shows up only when the
                // login, name or image flow emits.
                val email = userProfileRepository.getEmail() ?: ""
                val profilePic = pairData.second
                UserProfileModel(name, email, profilePic)
            }
        }.collect {
            // Compared with the previous published value. Null to a model fires the listener, even
            // one with an empty e-mail, since "" differs from null. Null to null does not fire.
            if (it?.userEmail != profileLiveData.value?.userEmail) onUserChanged?.invoke()
            profileLiveData.value = it
        }
    }

    suspend fun logoutAsync(request: DeviceRequest) {
        operationWithProgressBar {
            val result = logoutWithTokenUseCase.execute(request)
            if (result.isSuccessful) {
                callbacks?.onLoginSubmitted()
            }
            result
        }
    }

    suspend fun validateTokenAsync() {
        operationWithProgressBar {
            // Outcomes are checked in order: success, then the 418 status, then the current login
            // flag, and only then a token renewal. The first that applies ends the block.
            val result = validateTokenUseCase.execute()

            if (result.isSuccessful) {
                callbacks?.onSignUpSubmitted()
                return@operationWithProgressBar result
            } else {
                Timber.i("validateToken ---> Failure response status code: ${result.responseStatusCode}")
            }

            val statusCode = result.responseStatusCode
            if ((statusCode != null) && (statusCode == 418)) { // 418 used when account is deleted
                Timber.w("validateToken ---> Forced logout (3): Account is deleted...")
                callbacks?.onPhoneSubmitted(result.errorMessage)
                return@operationWithProgressBar result
            }

            // first() reads the login flow's current value once. If it is true, the failed
            // validation leads to the same callback as a success.
            if (userProfileRepository.isLoggedIn().first()) {
                callbacks?.onSignUpSubmitted()
                return@operationWithProgressBar result
            }

            // If we can't validate the device's token
            val renewed = renewTokenUseCase.execute()
            if (renewed) {
                Timber.d("Token was renewed fine")
                callbacks?.onSignUpSubmitted()
            }
            // The failed validation result is returned even when renewal succeeded.
            result
        }
    }
}
