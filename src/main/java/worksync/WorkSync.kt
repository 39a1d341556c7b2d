package worksync

import app.auth.usecase.ValidateTokenUseCase
import app.work.WorkSupervisor
import app.work2.downloadActiveNews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * News downloads of the active seasons (the tabs stored in the RemoteTabDao).
 */
fun WorkSupervisor.downloadActive() = downloadActiveNews(GlobalContext.get().get())

/**
 * Fetches the signed-in user's profile: validating the session token stores the profile details
 * the server returns with it.
 */
fun WorkSupervisor.downloadUserProfile() {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            GlobalContext.get().get<ValidateTokenUseCase>().execute()
        } catch (e: Exception) {
            Timber.e(e, "While downloading the user profile")
        }
    }
}
