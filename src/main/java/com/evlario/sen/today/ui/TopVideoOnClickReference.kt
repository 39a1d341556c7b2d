/*
 * Click handler that forwards the tapped VideoHomeAdapter card model to the fragment's
 * topVideoOnClick, unchanged.
 */
package com.evlario.sen.today.ui

import videohome.VideoHomeAdapter

internal class TopVideoOnClickReference(
   private val receiver: FerdinandTodayFragment
) : (VideoHomeAdapter.CardModel) -> Unit {
   override fun invoke(p0: VideoHomeAdapter.CardModel) {
      receiver.topVideoOnClick(p0)
   }
}
