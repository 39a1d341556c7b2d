package app.playback3

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A value set from any thread (null clears it), which suspending callers wait briefly to receive.
 */
class SafeSingleton<T> {

    private val lock = ReentrantLock()
    private val condition = lock.newCondition()

    private var value: T? = null

    // Waits up to one second for a value to be set, then returns it
    suspend fun getInstance(): T {

        // The blocking wait runs on the IO dispatcher so a coroutine does not block the caller's
        // thread.
        withContext(Dispatchers.IO) {
            withTimeoutOrNull(1000L) {
                lock.withLock {
                    // The check is made under the lock, so a value set before the wait is not
                    // missed.
                    if (value == null) {
                        condition.await()
                    }
                }
            }
        }



        // A null value after the timeout results in a RuntimeException.
        return value ?: run {
            throw RuntimeException("Timeout ")
        }
    }

    // Stores the value and wakes every waiting caller
    fun setValue(newValue: T?) {
        lock.withLock {
            value = newValue
            condition.signalAll()
        }
    }
}
