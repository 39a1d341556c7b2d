/*
 * Contract for the 24-hour setting, default zone and string lookup.
 */
package app.time2

import org.threeten.bp.ZoneId

interface ClockFormat {
  val is24HourFormat: Boolean
  val defaults: ZoneId


  fun getString(resId: Int): String
}
