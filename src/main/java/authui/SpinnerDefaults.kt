package authui

import java.util.concurrent.TimeUnit
import yy.b_2
import yy.e_2
import zy.c_2

class SpinnerDefaults {
    companion object SpinnerDefaultsFactory {

        fun buildConfigs(): List<b_2> {
            // Colors are given as 24-bit RGB values with no alpha byte.
            val colors = listOf(0xFCE18A,
                    0xFF726D,
                    0xF4306D,
                    0xB48DEF)
            // Built from one second and then given 200 through c before being passed as the
            // emitter.
            val hideDelay = c_2(1, TimeUnit.SECONDS).c(200)

            val spinnerColor = e_2.b_2(0.0, 0.0)
                    .a(e_2.b_2(1.0, 0.0))
            val duration1 = b_2(
                    90,
                    360,
                    10f,
                    20f,
                    0.9f,
                    colors = colors,
                    position = spinnerColor,
                    emitter = hideDelay
            )
            // A single configuration is returned.
            return listOf(duration1)
        }
    }
}
