/*
 * Wraps an Android CountDownTimer that ticks every second. Each tick stores the remaining millis
 * and forwards them to onTick. When the count ends or is cancelled, onTick gets a final null, the
 * holder resets, and both callbacks are cleared. They must be set again before the next start.
 * formatTime turns a millisecond count into mm:ss, hh:mm:ss or a coarse label.
 */
package app.time3

import android.os.CountDownTimer
import com.lormeria.faraday.view.time.sleeptimer.FaradayTimePickerDialog

open class CountdownHolder {

    companion object {
        private const val INTERVAL_MS = 1000L
    }

    inner class Countdown(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            FaradayTimePickerDialog.selectedTime.value = -1L
            onFinish?.invoke()
            // This must run before reset, because reset clears the callbacks; the null tells
            // listeners the countdown has ended.
            onTick?.invoke(null)
            reset()
        }

        override fun onTick(millisUntilFinished: Long) {
            // remaining is only set here, so it stays null after start until the first tick
            // arrives.
            this@CountdownHolder.remaining = millisUntilFinished
            onTick?.invoke(millisUntilFinished)
        }
    }

    private fun reset() {
        timer = null
        remaining = null
        onTick = null
        onFinish = null
    }

    private var timer: Countdown? = null
    private var remaining: Long? = null
    private var onTick: ((Long?) -> Unit)? = null
    private var onFinish: (() -> Unit)? = null
    fun setOnFinish(onFinish: () -> Unit) { this.onFinish = onFinish }

    fun setOnTick(onTick: ((Long?) -> Unit)?) { this.onTick = onTick }

    fun start(millis: Long) {
        // Cancels any earlier timer but keeps the callbacks and the last remaining value.
        timer?.cancel()
        val timer = Countdown(millis, INTERVAL_MS)
        timer.start()
        this.timer = timer
    }

    open fun formatTime(millis: Long?): String? {
        // Null counts as 0, and integer division drops the sub-second part, so 1999 ms shows as
        // "00:01".
        val totalSeconds = (millis ?: 0) / 1000

        val text: String? = when {
            totalSeconds < 0L -> {
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                String.format("%02d:%02d", minutes, seconds)
            }

            totalSeconds == 0L -> {
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                String.format("%02d:%02d", minutes, seconds)
            }

            totalSeconds < 3600L -> { // Less than 1 hour
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60
                String.format("%02d:%02d", minutes, seconds)
            }

            // For example, 3725 s gives 1 h, 2 min and 5 s, shown as "01:02:05".
            totalSeconds < 86400L -> { // Less than 24 hours
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }

            // From 86400 s up to just under 30 days, only a label is returned.
            totalSeconds < 2592000L -> { // Less than 30 days
                "Days"
            }

            totalSeconds < Long.MAX_VALUE -> { // Less than max signed long
                "Over a month"
            }

            else -> null
        }

        return text
    }

    fun getOnFinish() = onFinish
    fun getOnTick() = onTick
    fun getRemaining() = remaining
    /**
     * A null or zero remaining value counts as not running.
     */
    fun isRunning() = (remaining ?: 0L) > 0L
    fun cancel() {
        // Sends the null tick before reset clears onTick, matching what onFinish does.
        onTick?.invoke(null)
        timer?.cancel()
        reset()
    }
}
