package app.time2

import android.content.Context
import android.text.format.DateFormat
import org.threeten.bp.ZoneId

class AndroidClockFormat(
  context: Context,
) : ClockFormat {

  /**
   * Keeps the application context so this object never holds on to an activity passed in.
   */
  private val context = context.applicationContext

  /**
   * Read on every access, so a change to the system clock setting shows up without recreating this
   * object.
   */
  override val is24HourFormat: Boolean
    get() = DateFormat.is24HourFormat(context)

  /**
   * A new ZoneId.systemDefault() result is returned on each read rather than one cached value.
   */
  override val defaults: ZoneId
    get() = ZoneId.systemDefault()

  override fun getString(resId: Int): String {
    return context.getString(resId)
  }
}
