/*
 * Turns epoch millis, an ISO string or a ZonedDateTime into a relative phrase such as "3 days
 * ago". The phrase is measured against the `now` captured at construction, not the time of the
 * call. Every entry point ends in convertToTimeAgo(ZonedDateTime), which shifts the input into
 * `clock` and takes the first matching branch of an ordered ladder. Subclasses can override
 * `clock` and each open format method to change wording or zone.
 */
package time

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.Period
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

open class TimeAgoFormatter(private val now: ZonedDateTime) {

    /**
     * Captures the current time in the system default zone. That moment stays fixed for the life
     * of the instance.
     */
    constructor () : this(now = ZonedDateTime.now())

    /**
     * Keeps the same instant but moves it into `clock`, and null in gives null out.
     */
    fun convertToZone(zonedDateTime: ZonedDateTime?) = zonedDateTime?.toInstant()?.atZone(clock)

    open val clock: ZoneId
        get() = now.zone

    fun convertToTimeAgo(
        millis: Long?,
        useRelativeDays: Boolean? = false,
        enableWeekdays: Boolean? = false
    ): String {
        val zonedDateTime = millis?.let { Instant.ofEpochMilli(it) }?.atZone(clock)
        return convertToTimeAgo(zonedDateTime, useRelativeDays, enableWeekdays)
    }

    fun convertMillisToTimeAgo(millis: Long?, useRelativeDays: Boolean? = false, enableWeekdays: Boolean? = false) =
        convertToTimeAgo(millis, useRelativeDays, enableWeekdays)

    fun convertStringToTimeAgo(isoString: String?): String {
        // A string that fails to parse becomes null, so it yields "". Both flags stay false.
        val zonedDateTime = isoString?.runCatching { ZonedDateTime.parse(isoString) }?.getOrNull()
        return convertToTimeAgo(zonedDateTime)
    }

    fun convertToTimeAgo(
        zonedDateTime: ZonedDateTime?,
        useRelativeDays: Boolean? = false,
        enableWeekdays: Boolean? = false
    ): String {
        val dateTime = convertToZone(zonedDateTime) ?: return ""

        // Branch order matters here. For example, a time 10 days ago fails the 6-day test but
        // passes the 4-week test, so it goes to formatWeeksAgo and gives "1 week ago". A future
        // time gives "just now".
        return when {
            dateTime.isAfter(now) -> "just now"
            // Applies when the date falls on the calendar day before today and useRelativeDays is
            // true.
            dateTime.plusDays(1).toLocalDate() == now.toLocalDate() && useRelativeDays == true -> formatDayPart(dateTime)
            dateTime.toLocalDate() == now.toLocalDate() -> if (enableWeekdays == true) "today" else formatHoursAgo(dateTime)
            // With enableWeekdays set, anything under 4 days old shows its full weekday name, such
            // as "Monday".
            dateTime.plus(4, ChronoUnit.DAYS).isAfter(now) && enableWeekdays == true -> dayNameFormat.format(dateTime)
            dateTime.plus(6, ChronoUnit.DAYS).isAfter(now) && enableWeekdays == true -> formatDaysAgo(dateTime)
            dateTime.plus(6, ChronoUnit.DAYS).isAfter(now) -> formatDaysAgo(dateTime)
            dateTime.plus(4, ChronoUnit.WEEKS).isAfter(now) -> formatWeeksAgo(dateTime)
            dateTime.plus(12, ChronoUnit.MONTHS).isAfter(now) -> formatMonthsAgo(dateTime)
            // Only times more than 1000 years back fall through to the numeric date.
            dateTime.plus(1000, ChronoUnit.YEARS).isAfter(now) -> formatYearsAgo(dateTime)
            else -> formatAsDate(dateTime)
        }
    }

    open fun formatYearsAgo(zonedDateTime: ZonedDateTime): String {
        // Period counts calendar years, and zero years falls back to "12 months ago".
        val period = Period.between(zonedDateTime.toLocalDate(), now.toLocalDate())
        return when {
            period.years == 1 -> "A year ago"
            period.years > 1 -> "${period.years} years ago"
            else -> "12 months ago"
        }
    }

    open fun formatMonthsAgo(zonedDateTime: ZonedDateTime): String {
        val period = Period.between(zonedDateTime.toLocalDate(), now.toLocalDate())
        // `months` is the month part of the Period. A zero month part gives "4 weeks ago".
        return when {
            period.months == 1 -> "1 month ago"
            period.months > 1 -> "${period.months} months ago"
            else -> "4 weeks ago"
        }
    }

    open fun formatWeeksAgo(zonedDateTime: ZonedDateTime): String {
        val duration = Duration.between(zonedDateTime, now)
        // toDays truncates, so 20 days gives "2 weeks ago".
        return when {
            duration.toDays() >= 28 -> "4 weeks ago"
            duration.toDays() >= 21 -> "3 weeks ago"
            duration.toDays() >= 14 -> "2 weeks ago"
            else -> "1 week ago"
        }
    }

    open fun formatDaysAgo(zonedDateTime: ZonedDateTime): String {
        val period = Period.between(zonedDateTime.toLocalDate(), now.toLocalDate())
        // A zero day part falls back to "1 day ago".
        return when {
            period.days == 1 -> "1 day ago"
            period.days > 1 -> "${period.days} days ago"
            else -> "1 day ago"
        }
    }

    open fun formatHoursAgo(zonedDateTime: ZonedDateTime): String {
        val duration = Duration.between(zonedDateTime, now)
        // Values truncate, so 90 minutes gives "1 hour ago", 45 minutes gives "45 minutes ago",
        // and under a minute gives "Just now".
        return when {
            duration.toHours() == 1L -> "1 hour ago"
            duration.toHours() > 1L -> "${duration.toHours()} hours ago"
            duration.toMinutes() == 1L -> "A minute ago"
            duration.toMinutes() > 1L -> "${duration.toMinutes()} minutes ago"
            else -> "Just now"
        }
    }

    open fun formatDayPart(zonedDateTime: ZonedDateTime): String {
        // Hours 17–23 give night, 12–16 give afternoon, and 0–11 give morning, all read from the
        // time already shifted into `clock`.
        return when (zonedDateTime.toLocalTime().hour) {
            in 17..23 -> "Last night"
            in 12..16 -> "Yesterday afternoon"
            else -> "Yesterday morning"
        }
    }

    open fun formatAsDate(zonedDateTime: ZonedDateTime): String = dateFormat.format(zonedDateTime)

    companion object {
        // Day/month/two-digit year. The weekday pattern below is public for use outside this
        // class.
        private val dateFormat = DateTimeFormatter.ofPattern("dd/MM/yy")
        val dayNameFormat = DateTimeFormatter.ofPattern("EEEE")
    }
}
