package app.ferdinand.today

import app.today.compose.TodayComposeAdapter.TodayCardModel
import handler.TodayPodcastHandler
import streamcards.StreamCard.CardModel
import videohome.VideoHomeAdapter

// ==========================================
// Ferdinand Today View
// ==========================================
interface FerdinandTodayView : TodayPodcastHandler {
    /**
     * Contract the today screen drives; the show and hide pairs are meant to be called as matching
     * opposites.
     */
    fun showMatchInfo(url: String, trackingName: String?)
    /**
     * Countdown is given in milliseconds.
     */
    fun showCountdown(millis: Long)
    fun showLoading()
    override fun hideProgress()
    override fun showPlayer(cardModel: TodayCardModel)
    /** A tap on a video card. */
    fun showPlayer(cardModel: VideoHomeAdapter.CardModel)
    /** A tap on a link button (a live channel's stream address). */
    fun showPlayer(link: String)
    fun showStreamList(cardModel: CardModel)
    fun showEmptyState()
    /**
     * A null name is allowed and passed through as is.
     */
    fun showLocationName(name: String?)
    fun showWarning()
    fun hideWarning()
    fun showError(message: String?)
}
