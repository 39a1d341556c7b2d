package app.time

import android.content.Context
import android.text.format.DateFormat
import app.video.mapping.ElteTor
import b10.b_2
import java.util.Locale
import z00.g_2
import z00.j_2
import z00.q_2

open class TimeRangeFormatter(context: Context) {

    private val context = context.applicationContext

    /**
     * Any exception while parsing or formatting falls back to just the weekday, so a bad air time
     * never breaks the caller.
     */
    fun formatRange(apiModel: ElteTor): String = try {
        val offsetSeconds = currentOffset().D()
        val startDateTime = g_2.V(apiModel.airTimeStart).b0(offsetSeconds)
        val endDateTime = g_2.V(apiModel.airTimeEnd).b0(offsetSeconds)

        val airTimeStart = formatTime(startDateTime)
        val airTimeEnd = formatTime(endDateTime)
        "$airTimeStart - $airTimeEnd ${apiModel.airTimeWeekDay}"
    } catch (e: Exception) {
        // A null weekday yields an empty string rather than "null".
        apiModel.airTimeWeekDay ?: ""
    }

    private fun formatTime(dateTime: g_2): String {
        // Lowercasing with a fixed locale keeps the AM/PM marker as "am"/"pm" whatever the device
        // language.
        return timeFormatter(dateTime).b(dateTime).lowercase(Locale.UK)
    }

    private fun timeFormatter(dateTime: g_2): b_2 {
        return when {
            is24HourFormat() -> b_2.h("H:mm")
            // On the hour the 12-hour form drops the minutes, so 3:00 PM shows as "3pm" while 3:30
            // PM shows as "3:30pm".
            dateTime.G() == 0 -> b_2.h("ha")
            else -> b_2.h("h:mma")
        }
    }

    open fun currentOffset(): q_2 = j_2.G().C()

    open fun is24HourFormat() = DateFormat.is24HourFormat(context)
}
