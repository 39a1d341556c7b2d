package timeutil

/**
 * A point in time, read from the system clock.
 */
class Timestamp private constructor(private val epochMillis: Long) {
    fun toEpochMillis(): Long = epochMillis

    companion object {
        fun now() = Timestamp(System.currentTimeMillis())
    }
}
