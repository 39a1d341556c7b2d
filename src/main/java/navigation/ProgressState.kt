package navigation

import androidx.lifecycle.g0_2

object ProgressState {
    /**
     * Shared observable progress value that starts at zero.
     */
    val progressValue = g0_2(0)
}
