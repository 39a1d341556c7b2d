package app.time2

import en.h_2

interface AppInfo {
  val label: String
  val isEnabled: Boolean
  val count: Int
  val item: h_2
}
