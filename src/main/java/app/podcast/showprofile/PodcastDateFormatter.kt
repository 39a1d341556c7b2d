/*
 * Builds a show's air-time subtitle: it parses the start and end times, shifts them by the
 * device's current UTC offset, formats each in the user's 12- or 24-hour style and follows them
 * with the weekday.
 */
package app.podcast.showprofile

import android.content.Context
import android.text.format.DateFormat
import app.podcast.shows.ShowProfile
import java.util.Locale
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime

/** Formats the air-time subtitle of a show */
open class PodcastDateFormatter internal constructor(context: Context) {

  internal val context: Context = context.applicationContext

  internal fun formatSubtitle(apiModel: ShowProfile): String =
    try {
      // The offset is added in seconds and LocalTime wraps past midnight, so "23:00" at +02:00
      // (7200 s) becomes 01:00. Any failure, such as a time that is missing or cannot be parsed,
      // falls back to the weekday alone or to "".
      val offset = userOffset.totalSeconds.toLong()
      val startTime =
        LocalTime.parse(apiModel.airTimeStart)
          .plusSeconds(
            offset,
          )
      val endTime =
        LocalTime.parse(apiModel.airTimeEnd)
          .plusSeconds(
            offset,
          )
      "${formatTime(startTime)} - " +
        "${formatTime(endTime)} " +
        apiModel.airTimeWeekDay
    } catch (parseException: Exception) {
      apiModel.airTimeWeekDay ?: ""
    }

  internal fun formatTime(date: LocalTime): String =
    getTimeFormatter(
      date,
    ).format(date).lowercase(Locale.UK)

  /**
   * The 24-hour preference wins. Otherwise whole hours drop the minutes, so after lowercasing
   * 20:00 prints "8pm" and 20:30 prints "8:30pm".
   */
  internal fun getTimeFormatter(date: LocalTime): DateTimeFormatter {
    val isMinuteZero = date.minute == 0
    return when {
      use24HourFormat() -> DateTimeFormatter.ofPattern("H:mm")
      isMinuteZero -> DateTimeFormatter.ofPattern("ha")
      else -> DateTimeFormatter.ofPattern("h:mma")
    }
  }

  internal open fun use24HourFormat(): Boolean = DateFormat.is24HourFormat(context)

  internal open val userOffset: ZoneOffset
    get() = OffsetDateTime.now()
      .offset
}
