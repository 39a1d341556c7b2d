/*
 * Builds the single konfetti Party configuration returned as a list. It uses four colors, emits
 * particles across the top edge, and has an emitter that runs for one second capped at 200
 * particles.
 */
package authui

import java.util.concurrent.TimeUnit
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

class SpinnerDefaults {
    companion object SpinnerDefaultsFactory {

        fun buildConfigs(): List<Party> {
            val colors = listOf(0xFCE18A,
                    0xFF726D,
                    0xF4306D,
                    0xB48DEF)
            // Built from one second and then given 200 through max before being passed as the
            // emitter.
            val hideDelay = Emitter(1, TimeUnit.SECONDS).max(200)

            // between spreads the start position across the top edge, from relative (0,0) to
            // (1,0), so each particle begins somewhere along it.
            val spinnerColor = Position.Relative(0.0, 0.0)
                    .between(Position.Relative(1.0, 0.0))
            // These positional arguments fill Party's angle, spread, speed, max speed and damping,
            // in that order.
            val duration1 = Party(
                    90,
                    360,
                    10f,
                    20f,
                    0.9f,
                    colors = colors,
                    position = spinnerColor,
                    emitter = hideDelay
            )
            return listOf(duration1)
        }
    }
}
