package app.podcast.showprofile

import android.content.Context
import android.text.format.DateFormat
import app.podcast.shows.ShowProfile
import java.util.Locale
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import z00.g_2
import z00.j_2

/** Formats the air-time subtitle of a show */
internal open class PodcastDateFormatter internal constructor(context: Context) {

  /**
   * Holds the application context so a formatter kept longer does not hold an activity.
   */
  internal val context: Context = context.applicationContext

  internal fun formatSubtitle(apiModel: ShowProfile): String =
    try {
      // The device's current offset is read once so start and end use the same one.
      val offset = userOffset.D()
      val startTime =
        g_2.V(apiModel.airTimeStart)
          .b0(
            offset,
          )
      val endTime =
        g_2.V(apiModel.airTimeEnd)
          .b0(
            offset,
          )
      "${formatTime(startTime)} - " +
        "${formatTime(endTime)} " +
        apiModel.airTimeWeekDay
    } catch (parseException: Exception) {
      apiModel.airTimeWeekDay ?: ""
    }

  internal fun formatTime(date: g_2): String =
    getTimeFormatter(
      date,
    ).format(date).lowercase(Locale.UK)

  internal fun getTimeFormatter(date: g_2): DateTimeFormatter {
    val isMinuteZero = date.G() == 0
    // The 24-hour setting wins; otherwise a whole hour drops minutes, e.g. "9pm" rather than
    // "9:00pm".
    return when {
      use24HourFormat() -> DateTimeFormatter.ofPattern("H:mm")
      isMinuteZero -> DateTimeFormatter.ofPattern("ha")
      else -> DateTimeFormatter.ofPattern("h:mma")
    }
  }

  internal open fun use24HourFormat(): Boolean = DateFormat.is24HourFormat(context)

  internal open val userOffset: ZoneOffset
    get() = j_2.G()
      .offset
}
