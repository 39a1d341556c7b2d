/*
 * Turns ISO-8601 timestamp strings into a progress fraction, a current-time check and clock
 * labels. Progress and the check compare whole epoch seconds with the device clock. Labels shift
 * each time to the device's current UTC offset and follow its 12- or 24-hour setting. Parse
 * failures give 0, false or an empty string.
 */
package app.nowplaying

import android.content.Context
import android.text.format.DateFormat
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

open class TimeFormatter(context: Context) {

    /**
     * Holding the application context means this formatter does not keep an activity alive.
     */
    private val appContext = context.applicationContext

    open fun getProgress(startTime: String, endTime: String): Float {
        return try {
            val start: Long? = Instant.parse(startTime)?.epochSecond
            val end: Long? = Instant.parse(endTime)?.epochSecond
            val current: Long? = Instant.now()?.epochSecond
            if (start == null || end == null || current == null) {
                0f
            } else {
                // Elapsed share of the slot: start 1000, end 2000 and now 1500 give 1 - 500/1000 =
                // 0.5. The value is unclamped, so times outside the slot go below 0 or above 1.
                1f - (end - current).toFloat() / (end - start)
            }
        } catch (e: Exception) {
            0f
        }
    }

    open fun formatTimeRange(startTime: String, endTime: String) = try {
        // Each time is shifted to the device offset, so 10:00Z at +01:00 becomes 11:00.
        val startTimeLocal = OffsetDateTime.parse(startTime).withOffsetSameInstant(zoneOffset).toLocalTime()
        val endTimeLocal = OffsetDateTime.parse(endTime).withOffsetSameInstant(zoneOffset).toLocalTime()
        "${formatLocalTime(startTimeLocal)} - ${formatLocalTime(endTimeLocal)}"
    } catch (e: Exception) {
        ""
    }

    open fun formatTime(time: String) = try {
        val timeLocal = OffsetDateTime.parse(time).withOffsetSameInstant(zoneOffset).toLocalTime()
        formatLocalTime(timeLocal)
    } catch (e: Exception) {
        ""
    }

    private fun formatLocalTime(localTime: LocalTime) =
        getTimePattern(localTime).format(localTime).lowercase(Locale.UK)

    private fun getTimePattern(localTime: LocalTime) =
        if (is24HourFormat()) {
            DateTimeFormatter.ofPattern("H:mm")
        } else {
            // The "a" adds AM/PM, which formatLocalTime lowercases, giving for example 9:05 pm.
            DateTimeFormatter.ofPattern("h:mm a")
        }

    /**
     * The offset is recomputed on each access, so labels follow daylight-saving changes.
     */
    private val zoneOffset: ZoneOffset
        get() = ZonedDateTime.now().offset

    open fun isNowBetween(startTime: String, endTime: String): Boolean = try {
        val start: Long? = Instant.parse(startTime)?.epochSecond
        val end: Long? = Instant.parse(endTime)?.epochSecond
        val current: Long? = Instant.now()?.epochSecond
        if (start == null || end == null || current == null) {
            false
        } else {
            // Both bounds are inclusive.
            current in start..end
        }
    } catch (e: Exception) {
        false
    }

    open fun is24HourFormat() = DateFormat.is24HourFormat(appContext)
}
