/*
 * Formats a count of seconds as a clock-style string, and null gives an empty string.
 */
package time

/**
 * For example, 125 gives 02:05, 3725 gives 01:02:05, and 86400 or more gives > day.
 */
fun Long?.formatDuration() = when {
    this == null -> ""
    this < 60 * 60 -> {
        val minutes = this / 60
        val seconds = this % 60
        "%02d:%02d".format(minutes, seconds)
    }

    this < 60 * 60 * 24 -> {
        val seconds = this % 60
        val minutes = (this / 60) % 60
        val hours = (this / 60 / 60)
        "%02d:%02d:%02d".format(hours, minutes, seconds)
    }

    else -> "> day"
}

/**
 * Values under 60 give 00:ss. Anything else gives whole minutes, truncated, so 150 gives 2
 * minutes.
 */
fun Long?.formatShortDuration() = when {
    this == null -> ""
    this < 60 -> {
        val minutes = this / 60
        val seconds = this % 60
        "%02d:%02d".format(minutes, seconds)
    }
    else -> "${this / 60} minutes"
}
