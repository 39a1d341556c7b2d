package app.timeformat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber

/**
 * Formats server timestamps as relative "time ago" strings.
 */
object TimeAgoFormatter {

    /**
     * Formats a server timestamp string into a human-readable relative time string,
     * e.g. "5 mins ago", "3 hours ago", "2 days ago".
     */
    fun formatTimeAgo(serverTimeString: String): String {
        // Any failure, including a null from parseUtcDate, is logged and yields an empty string
        // instead of throwing.
        return try {
            // Parse the server time string into a Date object
            val serverTime = parseUtcDate(serverTimeString)!!.time
            val currentTime = Date().time

            // Calculate the time difference in seconds
            val seconds = ((currentTime - serverTime) / 1000).toInt()

            // Determine the appropriate time format
            when {
                seconds < 60 -> "Less Than a minute Ago" // Less than 1 minute
                // Integer division floors, so 119 seconds reads "1 min ago" and 7199 seconds "1
                // hour ago".
                seconds < 3600 -> "${(seconds / 60).takeIf { it != 1 } ?: 1} ${if (seconds / 60 == 1) "min" else "mins"} ago"  // Less than 1 hour
                seconds < 86400 -> "${(seconds / 3600).takeIf { it != 1 } ?: 1} ${if (seconds / 3600 == 1) "hour" else "hours"} ago" // Less than 1 day
                seconds < 604800 -> "${(seconds / 86400).takeIf { it != 1 } ?: 1} ${if (seconds / 86400 == 1) "day" else "days"} ago" // Less than 1 week
                else -> "${(seconds / 604800).takeIf { it != 1 } ?: 1} ${if (seconds / 604800 == 1) "week" else "weeks"} ago" // More than 1 weeks
            }
        } catch (e: Exception) {
            Timber.e(e, "Can't format time")
            ""
        }
    }

    /**
     * Expects an ISO-like value such as "2024-01-02T03:04:05Z": it becomes "2024-01-02 03:04:05",
     * dropping the final character whatever it is.
     */
    fun normalizeTimestamp(timestamp: String?): String {
        var timestamp = timestamp
        // Null or empty input returns an empty string, which then fails parsing downstream.
        if (timestamp != null && !timestamp.isEmpty()) {
            // Split by "T" and remove trailing empty strings
            val parts: MutableList<String> =
              Regex("T").split(timestamp, 0).toMutableList()
            var i = parts.size - 1
            // Only trailing empty pieces are removed, so a value ending in "T" still has a date
            // part.
            while (i >= 0 && parts.get(i).isEmpty()) {
                parts.removeAt(i)
                i--
            }

            // Combine the date and time parts, dropping the last character of the time part
            val formatted = parts.toTypedArray()
            // Input without a "T" leaves one part and this index throws; callers rely on the
            // surrounding catch.
            val time = formatted[0].toString() + " " + formatted[1].toString()
            timestamp = time.substring(0, time.length - 1)
            return timestamp
        }
        return ""
    }

    fun parseUtcDate(dateString: String): Date? {
        // Append GMT/UTC timezone to ensure correct parsing
        val utcDateString = "${normalizeTimestamp(dateString)} GMT"
        // SimpleDateFormat is not thread-safe, so a new instance is built per call.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z")

        return try {
            dateFormat.parse(utcDateString)
        } catch (e: ParseException) {
            Timber.e(e, "")
            null
        }
    }



    fun formatElapsed(date: Date?): String {
        if (date == null) return ""

        // Calculate the time difference in seconds
        val secondsAgo = ((Date().time - date.time) / 1000).toInt()

        // Same thresholds as formatTimeAgo: 60 s, 1 hour, 1 day, 1 week; 90000 seconds gives "1
        // day ago".
        return when {
            secondsAgo < 60 -> "Less Than a minute Ago"
            secondsAgo < 3600 -> {
                val minutes = secondsAgo / 60
                if (minutes == 1) "$minutes min ago" else "$minutes mins ago"
            }
            secondsAgo < 86400 -> {
                val hours = secondsAgo / 3600
                if (hours == 1) "$hours hour ago" else "$hours hours ago"
            }
            secondsAgo < 604800 -> {
                val days = secondsAgo / 86400
                if (days == 1) "$days day ago" else "$days days ago"
            }
            else -> {
                val weeks = secondsAgo / 604800
                if (weeks == 1) "$weeks week ago" else "$weeks weeks ago"
            }
        }
    }
}
