package app.work

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import tracking.WorkerTracker
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkSupervisor(context: Context, val tracker: WorkerTracker) {
    val workManager = WorkManager.getInstance(context.applicationContext)
    val constraints by lazy {
        Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
    }
    val networkRequiredConstraint: Constraints get() = constraints

    fun cancelWork(workID: String) {
        workManager.cancelAllWorkByTag(workID)
    }

    // LiveData observers have to be registered on the main thread
    suspend fun observeWork(liveData: LiveData<WorkInfo>) = withContext(Dispatchers.Main) {
        suspendCoroutine<WorkInfo.State> { result ->
            awaitWorkResult(result, liveData)
        }
    }

    private fun awaitWorkResult(
            result: Continuation<WorkInfo.State>,
            liveData: LiveData<WorkInfo>
    ) {
        // Guards against resuming the continuation twice, which throws, in case another matching
        // value arrives before removal takes effect.
        var hasReturned = false
        // WorkManager's LiveData holds null until the request is stored, and for an id that KEEP
        // did not enqueue; the filter passes only a stored state.
        (liveData as LiveData<WorkInfo?>).observeFirstMatchForever(
                observer = Observer {
                    if (!hasReturned) {
                        hasReturned = true
                        result.resume(it!!.state)
                    }
                },
                filter = { workInfo ->
                    workInfo?.state?.let { state ->
                        state.isFinished || state == WorkInfo.State.ENQUEUED
                    } ?: false
                }
        )
    }

    companion object {
        /** Flag of a download that is rate limited through the tracker. */
        const val LIMIT = 2
    }
}
