package time

/**
 * A moment in time, held as epoch milliseconds.
 */
class TimePoint private constructor(private val epochMillis: Long) {

    /** The moment as epoch milliseconds, the form the stored listen states use. */
    fun toTimestamp(): Long = epochMillis

    companion object {
        fun now(): TimePoint = TimePoint(System.currentTimeMillis())
    }
}
