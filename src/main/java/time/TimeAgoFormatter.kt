package time

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.Period
import z00.p_2
import z00.s_2

/**
 * Every comparison uses the `now` given at construction, so a long-lived instance keeps measuring
 * against that same moment.
 */
open class TimeAgoFormatter(private val now: s_2) {

    /**
     * Takes `now` once, at construction.
     */
    constructor () : this(now = s_2.W())

    fun convertToZone(zonedDateTime: s_2?) = zonedDateTime?.H()?.w(clock)

    /**
     * Open so subclasses can supply another zone or clock; every input is converted into it before
     * comparison.
     */
    open val clock: p_2
        get() = now.B()

    fun convertToTimeAgo(
        millis: Long?,
        useRelativeDays: Boolean? = false,
        enableWeekdays: Boolean? = false
    ): String {
        val zonedDateTime = millis?.let { Instant.O(it) }?.w(clock)
        return convertToTimeAgo(zonedDateTime, useRelativeDays, enableWeekdays)
    }

    fun convertStringToTimeAgo(isoString: String?): String {
        // Unparseable or null text gives null here, which renders as an empty string.
        val zonedDateTime = isoString?.runCatching { s_2.e0(isoString) }?.getOrNull()
        return convertToTimeAgo(zonedDateTime)
    }

    fun convertToTimeAgo(
        zonedDateTime: s_2?,
        useRelativeDays: Boolean? = false,
        enableWeekdays: Boolean? = false
    ): String {
        // A null input returns an empty string rather than throwing.
        val dateTime = convertToZone(zonedDateTime) ?: return ""

        // The first matching branch wins, so the order matters. The branches gated by
        // enableWeekdays must come before the ungated ones that share their condition.
        return when {
            dateTime.C(now) -> "just now"
            // Only applies when useRelativeDays is true; otherwise same-day logic below handles
            // the value.
            dateTime.h0(1).I() == now.I() && useRelativeDays == true -> formatDayPart(dateTime)
            dateTime.I() == now.I() -> if (enableWeekdays == true) "today" else formatHoursAgo(dateTime)
            dateTime.v(4, ChronoUnit.DAYS).C(now) && enableWeekdays == true -> dayNameFormat.format(dateTime)
            dateTime.v(6, ChronoUnit.DAYS).C(now) && enableWeekdays == true -> formatDaysAgo(dateTime)
            dateTime.v(6, ChronoUnit.DAYS).C(now) -> formatDaysAgo(dateTime)
            dateTime.v(4, ChronoUnit.WEEKS).C(now) -> formatWeeksAgo(dateTime)
            dateTime.v(12, ChronoUnit.MONTHS).C(now) -> formatMonthsAgo(dateTime)
            dateTime.v(1000, ChronoUnit.YEARS).C(now) -> formatYearsAgo(dateTime)
            else -> formatAsDate(dateTime)
        }
    }

    open fun formatYearsAgo(zonedDateTime: s_2): String {
        val period = Period.between(zonedDateTime.I(), now.I())
        return when {
            period.f() == 1 -> "A year ago"
            period.f() > 1 -> "${period.f()} years ago"
            else -> "12 months ago"
        }
    }

    open fun formatMonthsAgo(zonedDateTime: s_2): String {
        val period = Period.between(zonedDateTime.I(), now.I())
        return when {
            period.e() == 1 -> "1 month ago"
            period.e() > 1 -> "${period.e()} months ago"
            else -> "4 weeks ago"
        }
    }

    open fun formatWeeksAgo(zonedDateTime: s_2): String {
        val duration = Duration.between(zonedDateTime, now)
        return when {
            // Thresholds 14, 21 and 28 split the value; anything under 14 reads as "1 week ago".
            duration.p() >= 28 -> "4 weeks ago"
            duration.p() >= 21 -> "3 weeks ago"
            duration.p() >= 14 -> "2 weeks ago"
            else -> "1 week ago"
        }
    }

    open fun formatDaysAgo(zonedDateTime: s_2): String {
        val period = Period.between(zonedDateTime.I(), now.I())
        return when {
            period.d() == 1 -> "1 day ago"
            // A period of zero days still reads as "1 day ago".
            period.d() > 1 -> "${period.d()} days ago"
            else -> "1 day ago"
        }
    }

    open fun formatHoursAgo(zonedDateTime: s_2): String {
        val duration = Duration.between(zonedDateTime, now)
        return when {
            duration.q() == 1L -> "1 hour ago"
            duration.q() > 1L -> "${duration.q()} hours ago"
            duration.r() == 1L -> "A minute ago"
            duration.r() > 1L -> "${duration.r()} minutes ago"
            else -> "Just now"
        }
    }

    open fun formatDayPart(zonedDateTime: s_2): String {
        // 17 to 23 is night and 12 to 16 is afternoon. Every other value, including 0 to 11, is
        // morning.
        return when (zonedDateTime.L().E()) {
            in 17..23 -> "Last night"
            in 12..16 -> "Yesterday afternoon"
            else -> "Yesterday morning"
        }
    }

    open fun formatAsDate(zonedDateTime: s_2): String = dateFormat.format(zonedDateTime)

    companion object {
        private val dateFormat = DateTimeFormatter.ofPattern("dd/MM/yy")
        val dayNameFormat = DateTimeFormatter.ofPattern("EEEE")
    }
}
