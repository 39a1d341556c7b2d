package app.time2

import z00.p_2

interface ClockFormat {
  val is24HourFormat: Boolean
  val defaults: p_2


  fun getString(resId: Int): String
}
