package tracking

/**
 * App-wide tracking switch; SenApplication turns it on at start when logging is enabled.
 */
class Tracker private constructor() {

    @Volatile
    var isEnabled: Boolean = false
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    companion object {
        private val instance = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = instance
    }
}
