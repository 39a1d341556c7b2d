package com.lormeria.maxwell.core.domain.worker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Runs onIntervalTick on a timer while the owner is started, and restarts the timer whenever
 * fetchInterval returns a value different from the one it was scheduled with.
 */
abstract class PeriodicObserver : DefaultLifecycleObserver {

    private var timer: Timer? = null
    private val started = AtomicBoolean(false)
    private val intervalMs = 10_000L

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Timber.d("PeriodicObserver ---> onStart ")
        started.set(true)
        startPeriodicWork()
    }

    private fun checkInterval(currentInterval: Long) {
        CoroutineScope(Dispatchers.Default).launch {
            val newInterval = fetchInterval()
            // Restarting only when still started keeps a late interval check from reviving the
            // timer after stop.
            if (newInterval != currentInterval && started.get()) {
                startPeriodicWork()
            }
        }
    }

    @Synchronized
    private fun startPeriodicWork() {
        // The lock is released once the coroutine is launched; the cancel-and-replace below takes
        // it again after the interval is fetched.
        CoroutineScope(Dispatchers.Default).launch {
            val currentIntervalMs = fetchInterval()
            synchronized(this@PeriodicObserver) {
                if (!started.get()) return@launch
                timer?.cancel() // Cancel any existing timer

                timer = Timer().apply {
                    // The first tick fires at once (delay 0), then every currentIntervalMs;
                    // scheduleAtFixedRate rejects a non-positive period.
                    scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            // Check for changes
                            checkInterval(currentIntervalMs)

                            // Perform the main task
                            onIntervalTick(currentIntervalMs)
                        }
                    }, 0L, currentIntervalMs)
            }
            }
        }
    }

    @Synchronized
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Timber.d("PeriodicObserver ---> onStop ")
        // Clearing the flag first makes any pending interval check skip restarting.
        started.set(false)
        timer?.cancel()
    }

    /**
     * Returns the interval in milliseconds between ticks. Implement this method in subclasses.
     */
    abstract suspend fun fetchInterval(): Long

    /**
     * Called periodically at the given interval. Implement this method in subclasses.
     */
    abstract fun onIntervalTick(interval: Long);
}
