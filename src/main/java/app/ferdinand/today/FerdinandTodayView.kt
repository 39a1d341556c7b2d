package app.ferdinand.today

import app.today.compose.TodayComposeAdapter.TodayCardModel
import streamcards.StreamCard.CardModel

// ==========================================
// Ferdinand Today View
// ==========================================
interface FerdinandTodayView {
    /**
     * Contract the today screen drives; the show and hide pairs are meant to be called as matching
     * opposites.
     */
    fun showMatchInfo(teamOne: String, teamTwo: String)
    /**
     * Countdown is given in milliseconds.
     */
    fun showCountdown(millis: Long)
    fun showLoading()
    fun hideProgress()
    fun showPlayer(cardModel: TodayCardModel)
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
