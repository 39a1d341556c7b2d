/* Stand-in for konfetti-core 2.0.5 (not served): emitter configuration, see core/Party.kt. */
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

data class Emitter(val duration: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    /** Emits [amount] particles over the duration. */
    fun max(amount: Int): EmitterConfig = EmitterConfig(this).max(amount)

    fun perSecond(amount: Int): EmitterConfig = EmitterConfig(this).perSecond(amount)
}

class EmitterConfig(emitter: Emitter) {
    var emittingTime: Long = TimeUnit.MILLISECONDS.convert(emitter.duration, emitter.timeUnit)
        private set
    var amountPerMs: Float = 0f
        private set

    fun max(amount: Int): EmitterConfig = apply {
        amountPerMs = if (emittingTime > 0) emittingTime / 1000f / amount else 0f
    }

    fun perSecond(amount: Int): EmitterConfig = apply { amountPerMs = 1f / amount }
}
