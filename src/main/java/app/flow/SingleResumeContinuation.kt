/*
 * Wraps a continuation so that only the first resumeSuccess or resumeRaw call reaches it, and logs
 * each later call at debug level.
 */
package app.flow

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

class SingleResumeContinuation<T>(private val delegate: Continuation<in T>) {

    private val resumed = AtomicBoolean(false)

    fun resumeSuccess(t: T) {
        runOnce {
            delegate.resume(t)
        }
    }

    fun resumeRaw(result: Result<T>) {
        runOnce {
            delegate.resumeWith(result)
        }
    }

    private fun runOnce(block: () -> Unit) {
        // getAndSet checks and marks in one atomic step, so two racing callers cannot both resume.
        if (!resumed.getAndSet(true)) {
            block()
        } else {
            Timber.d("Detected unsafe coroutine use")
        }
    }
}
