package app.audio

import lm.d_2

/**
 * As a function object it can be passed straight to lazy. Each invoke creates a new d_2.
 */
object BandwidthMeterProvider : () -> d_2 {
    override fun invoke() = d_2(1, true)

}
