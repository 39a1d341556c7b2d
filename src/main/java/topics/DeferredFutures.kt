package topics

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * The deferred's result as a ListenableFuture (what the Privacy Sandbox Java adapters do with
 * their own, library-internal helper); cancelling the future cancels the deferred.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { failure ->
            when (failure) {
                null -> completer.set(getCompleted())
                is kotlinx.coroutines.CancellationException -> completer.setCancelled()
                else -> completer.setException(failure)
            }
        }
        completer.addCancellationListener({ cancel() }, { it.run() })
        tag
    }
