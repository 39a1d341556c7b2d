package com.evlario.sen.ui

import videohome.VideoHomeAdapter

/**
 * Passes a clicked top video card on to [FeaturedFragment.topVideoOnClick].
 */
class TopVideoClickHandler(
   private val fragment: FeaturedFragment
) : (VideoHomeAdapter.CardModel) -> Unit {
    /**
     * Holds the fragment itself, so it must not outlive it.
     */
    override fun invoke(model: VideoHomeAdapter.CardModel) {
        fragment.topVideoOnClick(model)
    }
}
