package datetime

import org.threeten.bp.ZonedDateTime

/** A feed's ISO-8601 date-time text, e.g. "2021-06-21T10:30:00+10:00". */
class DateTime private constructor(private val zonedDateTime: ZonedDateTime) {

    /** Seconds since the epoch. */
    fun toEpochTime(): Long = zonedDateTime.toEpochSecond()

    companion object {
        /** Throws when [text] is no ISO-8601 date-time with an offset. */
        fun parse(text: String): DateTime = DateTime(ZonedDateTime.parse(text))
    }
}
