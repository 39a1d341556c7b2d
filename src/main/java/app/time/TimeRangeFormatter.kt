/*
 * Turns an ElteTor's start and end air times into text such as "6am - 7:30am" followed by its week
 * day, shifting both times by the device's current UTC offset. formatRange drives the work.
 * timeFormatter picks a pattern from the system 24-hour setting and from whether the minutes are
 * zero. The open methods supply the offset and the setting, so a subclass can fix them.
 */
package app.time

import android.content.Context
import android.text.format.DateFormat
import app.video.mapping.ElteTor
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

open class TimeRangeFormatter(context: Context) {

    private val context = context.applicationContext

    fun formatRange(apiModel: ElteTor): String = try {
        val offsetSeconds = currentOffset().totalSeconds.toLong()
        // LocalTime wraps at midnight: "20:00" plus a +10:00 offset (36000 s) gives 06:00, shown
        // as "6am".
        val startDateTime = LocalTime.parse(apiModel.airTimeStart).plusSeconds(offsetSeconds)
        val endDateTime = LocalTime.parse(apiModel.airTimeEnd).plusSeconds(offsetSeconds)

        val airTimeStart = formatTime(startDateTime)
        val airTimeEnd = formatTime(endDateTime)
        "$airTimeStart - $airTimeEnd ${apiModel.airTimeWeekDay}"
    } catch (e: Exception) {
        // Any parse or format failure falls back to the week day alone, or an empty string when it
        // is null.
        apiModel.airTimeWeekDay ?: ""
    }

    private fun formatTime(dateTime: LocalTime): String {
        return timeFormatter(dateTime).format(dateTime).lowercase(Locale.UK)
    }

    private fun timeFormatter(dateTime: LocalTime): DateTimeFormatter {
        return when {
            is24HourFormat() -> DateTimeFormatter.ofPattern("H:mm")
            dateTime.minute == 0 -> DateTimeFormatter.ofPattern("ha")
            else -> DateTimeFormatter.ofPattern("h:mma")
        }
    }

    open fun currentOffset(): ZoneOffset = OffsetDateTime.now().offset

    open fun is24HourFormat() = DateFormat.is24HourFormat(context)
}
