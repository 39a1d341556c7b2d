/*
 * Function object that passes each FeaturedPodcastV1 straight to starPodcastAudio on the wrapped
 * fragment.
 */
package com.evlario.sen.today.ui

import podcast.featured.FeaturedPodcastV1

internal class StarPodcastAudioReference(
   private val receiver: FerdinandTodayFragment
) : (FeaturedPodcastV1) -> Unit {
   override fun invoke(p0: FeaturedPodcastV1) {
      receiver.starPodcastAudio(p0)
   }
}
