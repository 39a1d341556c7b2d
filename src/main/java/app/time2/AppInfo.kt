/*
 * Read-only contract exposing a label, enabled flag, count and ad size.
 */
package app.time2

import com.google.android.gms.ads.AdSize

interface AppInfo {
  val label: String
  val isEnabled: Boolean
  val count: Int
  val item: AdSize
}
