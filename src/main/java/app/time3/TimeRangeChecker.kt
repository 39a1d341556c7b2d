/*
 * Checks whether the current epoch second lies within an inclusive start..end range; null or
 * non-positive bounds count as outside.
 */
package app.time3

open class TimeRangeChecker {

    fun isInRange(start: Long?, end: Long?): Boolean {
        start ?: return false
        end ?: return false

        if(start <= 0 || end <= 0) return false

        return isWithin(start, end)
    }

    fun isWithin(start: Long, end: Long): Boolean {
        val now = secondsSinceEpoch()
        return now in start..end
    }

    fun secondsSinceEpoch() = System.currentTimeMillis() / 1000
}
