/*
 * Schedules coroutine callbacks at wall-clock targets in seconds since epoch. observeTime reports
 * whether now lies in [start, end]: once at once, again just after start if that is still ahead,
 * and again just after end unless end has passed. oneTimeTick runs its block once, a second after
 * start. Each call first runs stop, so one instance keeps only one live schedule. Null or zero
 * bounds leave the launched job empty, so nothing fires.
 */
package app.time3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class CoroutineTimeTicker(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    private var job: Job? = null

    val rangeChecker = TimeRangeChecker()
    private val now = rangeChecker::secondsSinceEpoch
    private val inRange = rangeChecker::isInRange

    /**
     * start: initial target time (seconds since epoch)
     * block: invoked each time the scheduled time is crossed
     */
    fun observeTime(
        start: Long?,
        end: Long?,
        block: suspend (isInRange:Boolean) -> Unit
    ) {
        stop()
        Timber.v("Ticker: now = ${now()} / start = $start / end = $end")
        // launchTick launches its delayed children in this scope, so cancelling job in stop also
        // cancels every pending tick.
        job = CoroutineScope(dispatcher).launch {
            if(start != null && start != 0L && end != null &&  end != 0L) {
                kickOffTicking(this, start, end, block)
            }
        }
    }

    fun oneTimeTick(
        start: Long?,
        block: suspend () -> Unit
    ) {
        stop()
        Timber.v("Ticker 1x: now = ${now()} / start = $start  ")
        job = CoroutineScope(dispatcher).launch {
            if(start != null && start != 0L) {
                // The +1 makes the tick land after the start second, not inside it.
                launchTick(this, start + 1, block)
            }
        }
    }

    fun stop() {
        if (job != null) Timber.v( "Ticker: Stop ticking at %s", now())
        job?.cancel()
        job = null
    }

    suspend fun launchTick(scope: CoroutineScope, target: Long, block:suspend  ()->Unit){

        // For a past target timeToGo is negative, and delay returns at once for non-positive
        // values, so the block runs immediately. For example, target 100 and now 95 give a delay
        // of 5000 ms.
        val timeToGo = target - now()

        Timber.v("Launch Tick: schedule time to go is %s: target is %s - now is %s", timeToGo, target, now())
        scope.launch {
            delay(timeToGo * 1000 )
            Timber.v("Launch Tick: run now %s / target %s - invoke block",  now(), target)
            block()
        }
    }


    private suspend fun kickOffTicking(scope: CoroutineScope, start: Long, end: Long, block: suspend (isInRange:Boolean) -> Unit) {

        val checkTimeRange : suspend () -> Unit = {
            val isInRange = inRange(start, end)
                block(isInRange)
        }

        val now = now()

        // Start ticking

        launchTick(scope, now, checkTimeRange)
        // At start+1, inRange sees now >= start, so this tick reports true.
        if(now < start )  launchTick(scope, start + 1, checkTimeRange)
        // If end has already passed, no end tick is scheduled, and only the immediate false report
        // is made.
        if(now >= end) return
        // At end+1, now is past the inclusive end, so this final tick reports false.
        launchTick(scope, end + 1, checkTimeRange)

    }
}
