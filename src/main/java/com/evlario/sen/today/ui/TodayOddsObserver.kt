/*
 * Observer that stores each received odds list in the content repository's news odds state,
 * overwriting whatever list was there before.
 */
package com.evlario.sen.today.ui

import com.lormeria.bardeen.feature.fixture.domain.data.server.FixtureOddsV2EventResponse

internal class TodayOddsObserver(
   private val fragment: FerdinandTodayFragment
) : (List<FixtureOddsV2EventResponse>) -> Unit {
   override fun invoke(p0: List<FixtureOddsV2EventResponse>) {
      fragment.contentRepository.newsOddsState.value = p0
   }
}
