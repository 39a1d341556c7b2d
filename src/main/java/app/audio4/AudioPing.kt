/*
 * Hands the current value to a registered callback on a timer while playback is flagged on,
 * logging every tick. setPlaying(true) launches a coroutine loop on Dispatchers.Default that wakes
 * every timeoutMillis, and setPlaying(false) cancels it. start stores the value, callback and a
 * timestamp but does not launch the loop, and setValue swaps only the value. The loop and release
 * both read or clear value and callback under the instance lock.
 */
package app.audio4

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class AudioPing<T>(
    private val packageName: String,
    private val timeoutMillis: Long = 60000L
) {

    companion object

    private var value: T? = null
    var callback: ((T) -> Unit)? = null
        private set
    /**
     * Stored in milliseconds and logged in seconds, so 5000 is logged as 5.
     */
    private var lastUpdateTime = 0L
    private var playing: Boolean = false

    // Starts out cancelled so that the first setPlaying(true) launches the loop.
    private var job: CompletableJob = Job().apply { cancel() }

    fun setPlaying(playing: Boolean) {
        // Set before a loop is launched, so that the loop's first tick sees it.
        this.playing = playing
        // A loop is launched only when none is active, so repeated setPlaying(true) calls never
        // run two loops.
        if (!job.isActive && playing) {
            startJob()
        }
        if (!playing) {
            job.cancel()
        }
    }

    private fun startJob() {
        job = Job()
        try {
            CoroutineScope(Dispatchers.Default + job).launch {
                while (true) {
                    // The flag is read again on every tick, so a change made between ticks takes
                    // effect on the next one.
                    if (playing) {
                        Timber.i(
                            "AudioPing: isPlaying (startTime %s) - %s",
                            lastUpdateTime / 1000,
                            packageName
                        )
                        // Callback and value are taken as a pair under the lock that release also
                        // holds, and the callback then runs outside it.
                        val (cb, v) = synchronized(this@AudioPing) { callback to value }
                        cb?.invoke(v as T)
                    } else {
                        Timber.i(
                            "AudioPing: not Playing (startTime %s) - %s",
                            lastUpdateTime / 1000,
                            packageName
                        )
                    }
                    // Cancellation takes effect at this suspension point, so a tick already in
                    // progress finishes first; with the default 60000 ms the callback fires once a
                    // minute.
                    delay(timeoutMillis)
                }
            }
        } catch (e: Exception) {
            Timber.i(e, "Error ")
        }
    }

    /**
     * The job is cancelled before value and callback are cleared together, so a running tick sees
     * either both references or neither.
     */
    fun release() {
        Timber.i("AudioPing: onDestroy %s", packageName)
        job.cancel()
        synchronized(this) {
            value = null
            callback = null
        }
    }

    /**
     * Callbacks fire only after setPlaying(true) has also been called.
     */
    fun start(value: T, callback: ((T) -> Unit)?) {
        this.value = value
        this.callback = callback
        lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * Java callers see this setter as updateValue.
     */
    @JvmName("updateValue")
    fun setValue(value: T) {
        this.value = value
    }
}
