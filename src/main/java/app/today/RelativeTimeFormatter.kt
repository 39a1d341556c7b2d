/*
 * Turns epoch-millisecond timestamps into short English labels such as "in 5 minutes", "Today" or
 * a clock time. Each formatter converts the instant to a LocalDateTime, then chooses the label by
 * comparing dates and applying fixed patterns. Clock text follows the device's 24-hour setting.
 * The top-level formatters catch any exception and return an empty string.
 */
package app.today

import android.content.Context
import android.text.format.DateFormat
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class RelativeTimeFormatter(context: Context) {

    private val context = context.applicationContext

    fun formatRelativeTime(epochMillis: Long): String {
        return try {
            val zoneId: ZoneId = getZoneOffset()
            val dateTime = Instant.ofEpochMilli(epochMillis).atZone(zoneId).toLocalDateTime()
            val date = dateTime.toLocalDate()
            val duration = Duration.between(
                Instant.now(),
                Instant.ofEpochMilli(epochMillis)
            )

            // toMinutes truncates, so 59 min 59 s gives 59 and stays in the "in N minutes" branch.
            val minutesUntil = duration.toMinutes()

            if (minutesUntil < 60) {
                "in $minutesUntil minutes"
            } else {
                val today = LocalDate.now()
                // On the same calendar day only the clock time is shown; any other day, earlier or
                // later, is prefixed with the weekday name.
                if (date == today) {
                    "at ${formatClockTime(epochMillis)}"
                } else {
                    "at ${formatWeekdayName(dateTime)} ${formatClockTime(epochMillis)}"
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun formatRelativeDay(epochMillis: Long): String {
        return try {
            val today = LocalDate.now()
            val dateTime: LocalDateTime =
                Instant.ofEpochMilli(epochMillis)
                    .atZone(getZoneOffset())
                    .toLocalDateTime()

            val targetDate = dateTime.toLocalDate()

            // Matched as LocalDate values, so a date two days away falls through to the "EEE dd
            // MMM" form.
            when (targetDate) {
                today ->
                    "Today"

                today.minusDays(1) ->
                    "Yesterday"

                today.plusDays(1) ->
                    "Tomorrow"

                else ->
                    formatShortDate(dateTime)
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun formatClockTime(epochMillis: Long): String {
        return try {
            // Uses the system zone with its rules, unlike the fixed current offset used by
            // formatRelativeTime and formatRelativeDay.
            val dateTime =
                Instant.ofEpochMilli(epochMillis)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
            formatClockTimeUpperCase(dateTime)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 11, 12 and 13 are tested before the last-digit rules. So 12 gives "th", 22 gives "nd" and 23
     * gives "rd".
     */
    fun ordinalSuffix(day: Int): String {
        return when {
            day in 11..13 -> "th"
            day % 10 == 1 -> "st"
            day % 10 == 2 -> "nd"
            day % 10 == 3 -> "rd"
            else -> "th"
        }
    }

    fun formatDateWithOrdinal(date: LocalDateTime): String {
        val suffix = ordinalSuffix(date.dayOfMonth)

        // The suffix is quoted literal text inside an optional section, so it prints as is, e.g.
        // "Monday 22nd March" in an English locale.
        val pattern = "EEEE d['$suffix'] MMMM" // day 'suffix' month

        return DateTimeFormatter.ofPattern(pattern)
            .format(date)
    }

    fun getShortDateFormatter(): DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEE dd MMM")

    fun formatShortDate(date: LocalDateTime): String =
        getShortDateFormatter().format(date)

    fun formatClockTimeUpperCase(date: LocalDateTime): String =
        getClockFormatter().format(date).uppercase(Locale.UK)

    fun getClockFormatter(): DateTimeFormatter {
        return if (is24HourFormat()) {
            DateTimeFormatter.ofPattern("HH:mm")
        } else {
            // hh is the two-digit 12-hour clock, so 19:05 becomes 07:05 followed by the am/pm
            // marker.
            DateTimeFormatter.ofPattern("hh:mm a")
        }
    }

    fun getWeekdayFormatter(): DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEE")

    /**
     * Only the English short names Tue and Thu are lengthened; abbreviations in other locales pass
     * through unchanged.
     */
    fun formatWeekdayName(localDateTime: LocalDateTime): String {
        val short = getWeekdayFormatter().format(localDateTime)
        return when (short) {
            "Tue" -> "Tues"
            "Thu" -> "Thurs"
            else -> short
        }
    }

    /**
     * The offset in effect now is applied to every timestamp, including instants that fall on the
     * other side of a daylight-saving change.
     */
    fun getZoneOffset(): ZoneOffset {
        return OffsetDateTime.now().offset
    }

    fun is24HourFormat(): Boolean {
        return DateFormat.is24HourFormat(context)
    }
}
