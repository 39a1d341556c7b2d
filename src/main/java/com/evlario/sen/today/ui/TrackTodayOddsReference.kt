/*
 * Forwards a nullable string, null included, to the fragment's trackTodayOdds.
 */
package com.evlario.sen.today.ui

internal class TrackTodayOddsReference(
   private val receiver: FerdinandTodayFragment
) : (String?) -> Unit {
   override fun invoke(p0: String?) {
      receiver.trackTodayOdds(p0)
   }
}
