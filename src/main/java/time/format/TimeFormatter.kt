package time.format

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

/**
 * Formatting helpers for converting epoch milliseconds to
 * human-readable strings using the device timezone and system 12/24h preference.
 */
open class TimeFormatter(context: Context) {

    /**
     * The application context is kept so this object does not hold on to an activity.
     */
    val context: Context = context.applicationContext

    /** Returns the device's current zone offset. */
    open fun zoneOffset(): ZoneOffset =
        OffsetDateTime.now().offset

    /** Returns true when the device is configured for 24-hour time. */
    open fun is24HourClock(): Boolean =
        DateFormat.is24HourFormat(context)

    // ── Formatting ────────────────────────────────────────────────────────────

    /**
     * Formats [epochMs] as an upper-cased time-of-day string (e.g. "10:15 AM" or "22:15")
     * using the system default zone and the system 12/24h preference.
     * Returns an empty string if formatting fails.
     */
    open fun formatTime(epochMs: Long): String {
        return try {
            formatTimeUpper(
                Instant.ofEpochMilli(epochMs)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime()
            )
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Formats [epochMs] as a relative time string.
     *
     * - Sub-hour: "in 25 minutes"
     * - Same calendar day: "at 10:15 AM"
     * - Other: "at Thurs 10:15 AM"
     *
     * Returns an empty string if formatting fails.
     */
    open fun relativeTime(epochMs: Long): String {
        return try {
            // Uses the offset in effect now, not the offset at the show time, so a show across a
            // daylight-saving change is shifted by that difference.
            val showTime = Instant.ofEpochMilli(epochMs).atOffset(zoneOffset()).toLocalDateTime()
            val showDate = showTime.toLocalDate()

            // A past time gives a negative duration, which falls into the minutes branch, e.g. ten
            // minutes ago gives "in -10 minutes".
            val untilShow = Duration.between(Instant.now(), Instant.ofEpochMilli(epochMs))

            when {
                // Minutes are truncated, so 59 minutes 59 seconds away reads "in 59 minutes".
                untilShow.toMinutes() < 60L -> "in ${untilShow.toMinutes()} minutes"
                // Compares against today's date in the system default zone, while the show date
                // uses the current offset.
                showDate == LocalDate.now() -> "at ${formatTime(epochMs)}"
                else -> "at ${formatDayName(showTime)} ${formatTime(epochMs)}"
            }
        } catch (e: Exception) {
            ""
        }
    }

    // ── Formatters ────────────────────────────────────────────────────────────

    open fun formatDayName(localDateTime: LocalDateTime): String {
        // These replacements only match English short day names; other locales pass through
        // unchanged.
        return when (val day = dayFormatter().format(localDateTime)) {
            "Tue" -> "Tues"
            "Thu" -> "Thurs"
            else -> day
        }
    }

    open fun formatTimeUpper(date: LocalDateTime): String =
        timeFormatter().format(date).uppercase(Locale.UK)

    open fun timeFormatter(): DateTimeFormatter =
        if (is24HourClock()) DateTimeFormatter.ofPattern("H:mm") else DateTimeFormatter.ofPattern("h:mm a")

    open fun dayFormatter(): DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEE")
}
