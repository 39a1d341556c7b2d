package video.ui

import app.seeall.VideoSeeAllAdapter

/**
 * Single callback that receives a selected see-all card.
 */
interface ResultListener {
    fun onSelected(card: VideoSeeAllAdapter.SeeAllCardModel)
}
